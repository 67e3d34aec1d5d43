package hk

import android.text.Editable
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.core.features.moneymovement.AchAmountInputFragment

/**
 * The bank transfer amount typed: kept for the confirmation; Continue is on only for an amount inside
 * the range the gateway allows now, once the bank is known.
 */
class AmountTextWatcher(private val fragment: AchAmountInputFragment) : TextInputField.OnTextAfterChangedListener {
    override fun onTextAfterChanged(s: Editable?) {
        val input = fragment.binding.amountInput
        val empty = input.isEmptyOrZero()
        if (!empty) fragment.confirmViewModel.amount = java.math.BigDecimal(input.getFinalAmount().toPlainString())
        fragment.binding.continueButton.isEnabled = !empty && fragment.maxAmount.signum() > 0 &&
            input.isWithinLimits() && fragment.confirmViewModel.bankAccount != null
    }
}
