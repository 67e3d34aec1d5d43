package cardactions

import com.aldania.core.features.settings.managecard.ManageCardFragment

/** The manage card page's card swap, as another page asks it to start: opens the card swap. */
class CardSwapAction(private val fragment: ManageCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.startCardSwap()
    }
}
