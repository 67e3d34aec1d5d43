package hk

import android.view.View
import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementOutSelectCardFragment
import com.aldania.core.features.moneymovement.MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** The linked debit cards are loaded: a row (type 3) for each card money can be sent to, the loading hidden. */
class CardItemsObserver(private val fragment: MoneyMovementOutSelectCardFragment) : Observer<List<CardItem>> {
    override fun onChanged(value: List<CardItem>) {
        val rows = value.map {
            MoneyMovementSelectCardItem(it, fragment.getString(R.string.none),
                fragment.getString(R.string.confirm_transfer_info_deposit), fragment.getString(R.string.within_15_minutes), 3)
        }
        fragment.cardItems = rows
        fragment.adapter?.updateItems(rows)
        fragment.binding.progressbarLayoutContainer.visibility = View.GONE
    }
}
