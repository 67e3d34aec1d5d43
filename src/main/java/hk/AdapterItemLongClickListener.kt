package hk

import com.aldania.core.features.moneymovement.MoneyMovementOutSelectCardFragment
import com.aldania.core.features.moneymovement.MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem

/** A row's long press on the out page: taken as its tap (a card's is handled: it is chosen). */
class AdapterItemLongClickListener(private val fragment: MoneyMovementOutSelectCardFragment) : (MoneyMovementSelectCardItem) -> Boolean {
    override fun invoke(item: MoneyMovementSelectCardItem): Boolean {
        AdapterItemClickListener(fragment)(item)
        return item.type == 3
    }
}
