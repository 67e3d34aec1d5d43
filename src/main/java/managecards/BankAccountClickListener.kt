package managecards

import com.aldania.core.features.moneymovement.ManageDebitCardsFragment
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** A bank account's row: asks the customer to confirm its removal (type 2, a bank account). */
open class BankAccountClickListener(private val fragment: ManageDebitCardsFragment) : CardListAdapter.CardClickListener {
    override fun onCardClicked(item: CardItem) {
        ManageDebitCardsFragment.showDeleteConfirmDialog(2, fragment, item)
    }
}
