package managecards

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.ManageDebitCardsFragment
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** The linked debit cards loaded: the page keeps them and lists them. */
class DebitCardsObserver(private val fragment: ManageDebitCardsFragment) : Observer<List<CardItem>> {
    override fun onChanged(value: List<CardItem>) {
        fragment.debitCards = ArrayList(value)
        fragment.debitCardAdapter?.submit(value)
    }
}
