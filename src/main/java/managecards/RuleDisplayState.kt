package managecards

import com.aldania.core.features.moneymovement.ManageDebitCardsFragment

/** The debit card rows changed: the page's heading counts the cards and accounts again. */
class RuleDisplayState(private val fragment: ManageDebitCardsFragment) : CardListAdapter.TitleUpdateListener {
    override fun onItemsChanged() {
        ManageDebitCardsFragment.updateTitle(fragment)
    }
}
