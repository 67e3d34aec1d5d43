package cardactivation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.features.activation.reportingevents.ActivateCardReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import payment.PaymentInstrumentType
import xf.AccountDataHolder

/** A field's check: the page's field is valid when [check] holds for its text. */
class FieldRule(private val check: (String) -> Boolean) {
    fun isValid(text: String?) = check(text.orEmpty())
}

/**
 * The activation page's model: the card's details as typed (last four digits, expiry MM/YY, security code), the
 * customer's ID number's last four and the new PIN twice; the accounts whose card may be activated
 * ([accountList]: type, the card's last four, the account's identifier) and the gateway's answer.
 */
class ActivateCardViewModel(val connection: PaymentInstrumentConnection = PaymentInstrumentConnection()) : ViewModel() {
    val cardNumber = MutableLiveData<String>()
    val cardExpiration = MutableLiveData<String>()
    val cvv = MutableLiveData<String>()
    val idLast4Digits = MutableLiveData<String>()
    val pin = MutableLiveData<String>()
    val pinConfirm = MutableLiveData<String>()
    /** The two PINs differ. */
    val pinError = MutableLiveData<Boolean>()
    /** The gateway call is under way. */
    val progress = MutableLiveData<Boolean>()
    /** The customer asked to activate with details that pass the checks. */
    val requestState = MutableLiveData<Boolean>()
    /** The card activated. */
    val activationResult = MutableLiveData<ActivateCardResponse>()
    /** The refusal's message. */
    val error = MutableLiveData<Int?>()
    /** Every field passes its check: the Activate button is enabled. */
    val activateState = MutableLiveData(false)
    /** Every answer of the gateway. */
    val apiResponse = MutableLiveData<GatewayResponse?>()
    var accountList = ArrayList<Triple<PaymentInstrumentType, String?, String>>()
    private var errorCode = 0

    val cardNumberRule = FieldRule { it.length == 4 && it.all(Char::isDigit) }
    val cvvRule = FieldRule { it.length == 3 && it.all(Char::isDigit) }
    val expirationRule = FieldRule { it.matches(Regex("(0[1-9]|1[0-2])/\\d{2}")) }
    val idLast4Rule = FieldRule { it.length == 4 }
    val pinRule = FieldRule { it.length == 4 && it.all(Char::isDigit) }
    val checkLengthRule = FieldRule { it.length == 4 }
    val checkEqualsRule = FieldRule { it == pin.value }

    /** The account of the card whose last four digits were typed, else the first one listed. */
    val selectedAccount: Triple<PaymentInstrumentType, String?, String>
        get() = accountList.firstOrNull { it.second == cardNumber.value } ?: accountList.first()

    /** Re-checks the fields after one changed. */
    fun refreshState() {
        activateState.value = cardNumberRule.isValid(cardNumber.value) && expirationRule.isValid(cardExpiration.value) &&
            cvvRule.isValid(cvv.value) && idLast4Rule.isValid(idLast4Digits.value) && pinRule.isValid(pin.value) &&
            checkLengthRule.isValid(pinConfirm.value) && accountList.isNotEmpty()
    }

    /** The Activate button: two different PINs are refused, else the request goes. */
    fun onActivateClicked() {
        val differ = !checkEqualsRule.isValid(pinConfirm.value)
        pinError.value = differ
        if (!differ) requestState.value = true
    }

    fun onRefused(response: GatewayResponse) {
        errorCode = response.errorCode
        error.value = getErrorMessage()
    }

    /** The label of the ID the customer's profile holds. */
    fun idHint(): Int = when (AccountDataHolder.idType) {
        UserProfileResponse.IDType.ITIN.id -> R.string.activate_card_id_itin
        UserProfileResponse.IDType.NATIONAL_ID.id -> R.string.activate_card_id_national_id
        UserProfileResponse.IDType.PASSPORT.id -> R.string.activate_card_id_passport
        else -> R.string.activate_card_id_ssn
    }

    /** The last refusal's message. */
    fun getErrorMessage(): Int = when (errorCode) {
        70228 -> R.string.activate_card_error_card_number
        70214, 70213 -> R.string.activate_card_error_card_details
        70215 -> R.string.activate_card_error_id
        70216 -> R.string.activate_card_error_already_active
        else -> R.string.generic_error_msg
    }
}

/** The activation call of [request] for the account [accountIdentifier] of type [accountType]. */
class ActivateCardRequestBlock(
    private val viewModel: ActivateCardViewModel,
    private val request: ActivateCardRequest,
    private val accountType: String,
    private val accountIdentifier: String,
    private val paymentInstrumentIdentifier: String?
) : suspend () -> ActivateCardResponse {
    override suspend fun invoke(): ActivateCardResponse {
        viewModel.progress.value = true
        val body = paymentInstrumentIdentifier?.let { request.copy(PaymentInstrumentIdentifier = it) } ?: request
        return viewModel.connection.activateCardByAccountIdentifier(body, accountType, accountIdentifier)
            .also { viewModel.progress.value = false }
    }
}

/** A refused activation is reported. */
class ActivateCardFailureHandler(private val event: ActivateCardReportingEvent) : (ActivateCardResponse) -> Unit {
    override fun invoke(response: ActivateCardResponse) {
        event.reportFailed(response.errorCode)
    }
}

/** The card activated: reported, and the page hears it. */
class ActivateCardResultHandler(
    private val viewModel: ActivateCardViewModel,
    private val event: ActivateCardReportingEvent
) : (ActivateCardResponse) -> Unit {
    override fun invoke(response: ActivateCardResponse) {
        event.report(ReportResult.SUCCESS)
        viewModel.activationResult.value = response
    }
}

/** Whether the activation pages show their busy indicator. */
object ProgressDialogHelper {
    val dialogState = MutableLiveData<Boolean>()
}
