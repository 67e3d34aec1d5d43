package callbacks

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementConfirmFragment
import java.math.BigDecimal

/** The account's balance is known: the page's model weighs the transfer of [amount] ([transferText]: its card) against it. */
class TransferLoadObserver(
    private val fragment: MoneyMovementConfirmFragment,
    private val isDeposit: Boolean,
    private val transferText: String,
    private val amount: BigDecimal
) : Observer<BigDecimal?> {
    override fun onChanged(value: BigDecimal?) {
        fragment.viewModel.transferText = transferText
        fragment.viewModel.onBalanceLoaded(value ?: return, amount, isDeposit)
    }
}
