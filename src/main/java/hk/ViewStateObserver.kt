package hk

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.AchAmountInputFragment
import com.aldania.core.features.moneymovement.model.AchTransferLimits
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.achpull.data.BankAccount
import java.math.BigDecimal

/**
 * The bank transfer amount page's answers ([kind]): 0 the linked banks (the page's bank, kept for the
 * confirmation), 1 the pull's limits, 2 the amounts allowed now (the field's range), 3 a refusal (its
 * reason in the error dialog).
 */
class ViewStateObserver(private val fragment: AchAmountInputFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as List<BankAccount>).firstOrNull { it.bankaccountreferenceid == fragment.bankAccountId }?.let {
                fragment.bankAccount = it
                fragment.confirmViewModel.bankAccount = it
                AmountTextWatcher(fragment).onTextAfterChanged(null)
            }
            1 -> fragment.confirmViewModel.transferLimits = value as AchTransferLimits
            2 -> {
                fragment.updateAmountRange(value as Pair<BigDecimal, BigDecimal>)
                AmountTextWatcher(fragment).onTextAfterChanged(null)
            }
            3 -> fragment.showErrorDialog(subTitle = (value as String?) ?: fragment.getString(R.string.generic_error_msg))
        }
    }
}
