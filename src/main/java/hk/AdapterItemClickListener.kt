package hk

import com.aldania.core.features.moneymovement.MoneyMovementOutSelectCardFragment
import com.aldania.core.features.moneymovement.MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem

/** A row's tap on the out page: a linked card (type 3) is chosen. */
class AdapterItemClickListener(private val fragment: MoneyMovementOutSelectCardFragment) : (MoneyMovementSelectCardItem) -> Unit {
    override fun invoke(item: MoneyMovementSelectCardItem) {
        if (item.type == 3) fragment.viewModel.selectCard(item.item)
    }
}
