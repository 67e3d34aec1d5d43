package cardform

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import cardactivation.ActivateCardViewModel
import cardactivation.FieldRule
import cardactivation.ProgressDialogHelper
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.core.features.activation.ActivateCardFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import payment.PaymentInstrumentType

/**
 * A page where the customer types a card's details for [VM]: the account chosen for it, the busy indicator, the
 * expiry typed as MMYY written MM/YY.
 */
abstract class BaseCardFragment<VM : ActivateCardViewModel> : BaseFragment() {
    abstract fun getViewModelClass(): Class<VM>
    abstract fun getBindingVariableId(): Int
    val viewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass()] }
    var paymentInstrumentType: PaymentInstrumentType? = PaymentInstrumentType.DDA

    open fun observeViewModel() {}
    open fun setCardExpiration(date: String) {}

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    fun authenticationManager() = AuthenticationManager

    fun showProgressDialog() { ProgressDialogHelper.dialogState.value = true }
    fun hideProgressDialog() { ProgressDialogHelper.dialogState.value = false }

    /** How the page names a card of [type]. */
    fun cardLabel(type: PaymentInstrumentType): String =
        getString(if (type == PaymentInstrumentType.SCC) R.string.activate_card_scc_label else R.string.card_lower_case)

    /** Four digits typed in [field] become MM/YY. */
    fun setCardExpirationListener(field: TextInputField) = field.addTextWatcher(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            if (text.length == 4 && text.all(Char::isDigit)) setCardExpiration(text.take(2) + "/" + text.drop(2))
        }
    })

    /** A field of [name] changed: the fields are checked again. */
    inner class TextObserver(val name: String) : Observer<String> {
        override fun onChanged(value: String) = viewModel.refreshState()
    }
}

/** The account a card's request is for, confirmed before the request goes. */
object AuthenticationManager {
    var accountType = PaymentInstrumentType.UNKNOWN
    var accountIdentifier: String? = null
    var last4Pan: String? = null
    var verificationToken: String? = null

    fun authenticate(type: PaymentInstrumentType, identifier: String?, last4: String?, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (identifier.isNullOrEmpty()) return onFailure()
        accountType = type
        accountIdentifier = identifier
        last4Pan = last4
        onSuccess()
    }
}

class PinErrorObserver(private val page: ActivateCardFragment) : (Boolean) -> Unit {
    override fun invoke(differ: Boolean) {
        if (differ) page.showErrorMsg(page.getString(R.string.activate_card_pin_mismatch))
    }
}

class ProgressObserver(private val page: ActivateCardFragment) : (Boolean) -> Unit {
    override fun invoke(busy: Boolean) = if (busy) page.showProgressDialog() else page.hideProgressDialog()
}

class DialogObserver(private val page: ActivateCardFragment) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) = if (shown) page.showLoading() else page.hideLoading()
}

/** The customer asked to activate: the request goes once. */
class RequestObserver(private val page: ActivateCardFragment) : (Boolean) -> Unit {
    override fun invoke(requested: Boolean) {
        if (!requested) return
        page.viewModel.requestState.value = false
        page.submitActivation()
    }
}

/** The card activated: reported, then the page the activation was opened from. */
class ResultObserver(private val page: ActivateCardFragment) : (ActivateCardResponse) -> Unit {
    override fun invoke(response: ActivateCardResponse) {
        ActivateCardFragment.reportActivationResult(page, ReportResult.SUCCESS)
        NavHostFragment.findNavController(page).popBackStack(page.getDestinationId(), false)
    }
}

/** A refusal: the try-again page says why. */
class ErrorObserver(private val page: ActivateCardFragment) : (Int?) -> Unit {
    override fun invoke(message: Int?) {
        message ?: return
        page.viewModel.error.value = null
        page.navigateTo(R.id.standard_themed_page_fragment, page.buildTryAgainArguments())
    }
}

class ActivateObserver(private val page: ActivateCardFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        page.view?.findViewById<Button>(R.id.activate_card_submit)?.isEnabled = enabled
    }
}

/** The gateway answered: the busy indicator goes; a refusal is kept for its message. */
class ModelObserver(private val page: ActivateCardFragment) : (GatewayResponse?) -> Unit {
    override fun invoke(response: GatewayResponse?) {
        response ?: return
        page.viewModel.apiResponse.value = null
        page.hideProgressDialog()
        if (!response.isResponseSuccessful) page.viewModel.onRefused(response)
    }
}

/** The card's last four digits (of a longer number, its last four). */
class CardNumberTextWatcher(private val page: ActivateCardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        page.viewModel.cardNumber.value = s?.toString().orEmpty().takeLast(4)
    }
}

class CvvRightClickListener(private val page: ActivateCardFragment) : TextInputField.OnRightClickListener {
    override fun onRightClick() {
        page.showMessageDialog(text = page.getString(R.string.activate_card_cvv_help))
    }
}

/** Leaving the PIN's confirmation shows its error unless it is 4 digits equal to the PIN. */
class LoseFocusListener(private val field: TextInputField, private val length: FieldRule, private val equals: FieldRule) :
    TextInputField.OnLoseFocusListener {
    override fun onLoseFocus() {
        val text = field.getInputText(true)
        if (length.isValid(text) && equals.isValid(text)) field.hideBottomLabel() else field.showErrorLabel()
    }
}
