package managecards

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.ManageDebitCardsFragment

/** The number of linked cards and accounts changed: the page's heading says it again. */
class TitleObserver(private val fragment: ManageDebitCardsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        ManageDebitCardsFragment.updateTitle(fragment)
    }
}
