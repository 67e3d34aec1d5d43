package listeners

import com.aldania.core.features.rewards.RewardsProductInfoFragment

/** The reward product page's amount typed: the page checks it again. */
class TextChangeHandler(private val fragment: RewardsProductInfoFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.validateAmountField()
    }
}
