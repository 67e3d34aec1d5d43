package callbacks

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementConfirmFragment
import com.aldania.go2bank.R
import zm.MoneyFormatter
import java.math.BigDecimal

/** The balance the transfer leaves, under the total ([isDeposit]: sent to a card, an uncovered amount says so). */
class BalanceObserver(private val fragment: MoneyMovementConfirmFragment, private val isDeposit: Boolean) :
    Observer<BigDecimal?> {
    override fun onChanged(value: BigDecimal?) {
        val after = value ?: return
        fragment.fragmentMoneyinTransferBinding.txtBalance.text = if (isDeposit && after.signum() < 0)
            fragment.getString(R.string.money_transfer_over_balance)
        else fragment.getString(R.string.money_transfer_balance_after, MoneyFormatter.format(after))
    }
}
