package managecards

import com.aldania.core.features.moneymovement.ManageDebitCardsFragment
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** A debit card's Remove: asks the customer to confirm (type 1, a card). */
class DebitCardClickListener(private val fragment: ManageDebitCardsFragment) : CardListAdapter.CardClickListener {
    override fun onCardClicked(item: CardItem) {
        ManageDebitCardsFragment.showDeleteConfirmDialog(1, fragment, item)
    }
}
