package ii

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.go2bank.R
import payment.PaymentInstrumentType
import xf.AccountDataHolder

/**
 * A card form page with its view model: the account whose card it is (the page's accountType and
 * accountIdentifier arguments, else the deposit account) and the expiry typed as MMYY written MM/YY.
 */
abstract class BaseViewModelFragment<VM : ViewModel> : BaseMvvmFragment<VM>() {
    val paymentInstrument: String
        get() = arguments?.getString("accountType") ?: PaymentInstrumentType.DDA.value

    val paymentInstrumentId: String
        get() = arguments?.getString("accountIdentifier") ?: AccountDataHolder.getDdaAccountIdentifier().orEmpty()

    /** The most digits the card number field takes. */
    open fun getInputLimit(): Int = 16

    /** The expiry typed, written MM/YY. */
    open fun setExpirationDate(date: String) {}

    /** How the page names a card of the account type [type]. */
    fun getAccountTypeLabel(type: String): String =
        getString(if (type == PaymentInstrumentType.SCC.value) R.string.activate_card_scc_label else R.string.card_lower_case)

    /** Four digits typed in [field] become MM/YY. */
    fun setExpirationInput(field: TextInputField) = field.addTextWatcher(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            if (text.length == 4 && text.all(Char::isDigit)) setExpirationDate(text.take(2) + "/" + text.drop(2))
        }
    })
}
