package df

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.extension.AmountInputField
import com.aldania.go2bank.R
import com.renmenia.creditbuilderloan.ui.pay.PaymentAmountInputFragment

/** The amount page's arguments: the most the amount may be (what is left on the loan). */
class PaymentAmountArgs(val makeCardListItem: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("makeCardListItem" to makeCardListItem)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentAmountArgs = PaymentAmountArgs(bundle.getString("makeCardListItem") ?: "0")
    }
}

/**
 * The amount typed: checked against the most it may be; a valid one is the page's answer to the
 * page that opened it (under "result_amount"), which Submit returns to.
 */
class AmountTextWatcher(private val fragment: PaymentAmountInputFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val amount = fragment.view?.findViewById<AmountInputField>(R.id.amount_input)?.getFinalAmount() ?: return
        val valid = fragment.getViewModel().onAmountChanged(amount)
        val handle = fragment.findNavController().previousBackStackEntry?.savedStateHandle ?: return
        if (valid) handle["result_amount"] = amount.toDouble() else handle.remove<Double>("result_amount")
    }
}
