package ki

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cardactivation.FieldRule
import com.aldania.networkcorelib.connections.enrollment.EnrollmentConnection
import com.aldania.networkcorelib.connections.enrollment.data.ActivateDDALowHurdleRequest
import kotlinx.coroutines.launch

/**
 * The low-hurdle activation form: the card's number, expiry and security code, the ID's last four, the date of
 * birth and a new PIN twice, checked field by field and sent to complete the enrollment.
 */
class ActivateDDALowHurdleViewModel : ViewModel() {
    val cardHolderName = MutableLiveData<String>()
    val accountLastFour = MutableLiveData<String>()
    val cardLastFourDisplay = MutableLiveData<CharSequence>()

    val cardNumberText = MutableLiveData("")
    val cardExpirationText = MutableLiveData("")
    val cvvText = MutableLiveData("")
    val ssnLast4Text = MutableLiveData("")
    val dobText = MutableLiveData("")
    val pinText = MutableLiveData("")
    val pinConfirm = MutableLiveData("")
    val termsAccepted = MutableLiveData(false)

    val cardNumber: LiveData<String> get() = cardNumberText
    val cardExpiration: LiveData<String> get() = cardExpirationText
    val CVV: LiveData<String> get() = cvvText
    val DOB: LiveData<String> get() = dobText
    val IDLast4Digits: LiveData<String> get() = ssnLast4Text
    val pin: LiveData<String> get() = pinText

    val cardNumberError = MutableLiveData<Boolean>()
    val cardExpirationError = MutableLiveData<Boolean>()
    val cardCVVError = MutableLiveData<Boolean>()
    val dobError = MutableLiveData<Boolean>()
    val idLast4DigitsError = MutableLiveData<Boolean>()
    val pinError = MutableLiveData<Boolean>()
    val pinConfirmError = MutableLiveData<Boolean>()
    val termCheckError = MutableLiveData<Boolean>()

    /** The gateway's refusal (its description, empty when it gave none). */
    val activationError = MutableLiveData<String?>()

    val checkLengthRule = FieldRule { it.length == 4 && it.all(Char::isDigit) }
    val checkEqualsRule = FieldRule { it == pinText.value }

    /** Each field by name: its value, its rule and its error. */
    private val fields = mapOf(
        "cardNumber" to Triple(cardNumber, FieldRule { (it.length == 4 || it.length == 16) && it.all(Char::isDigit) }, cardNumberError),
        "cardExpiration" to Triple(cardExpiration, FieldRule { it.matches(Regex("(0[1-9]|1[0-2])/\\d{2}")) }, cardExpirationError),
        "CVV" to Triple(CVV, FieldRule { it.length == 3 && it.all(Char::isDigit) }, cardCVVError),
        "DOB" to Triple(DOB, FieldRule { it.matches(Regex("(0[1-9]|1[0-2])/(0[1-9]|[12]\\d|3[01])/(19|20)\\d{2}")) }, dobError),
        "IDLast4Digits" to Triple(IDLast4Digits, checkLengthRule, idLast4DigitsError),
        "pin" to Triple(pin, checkLengthRule, pinError),
        "pinConfirm" to Triple(pinConfirm, FieldRule { checkLengthRule.isValid(it) && checkEqualsRule.isValid(it) }, pinConfirmError)
    )

    /** A field changed: once it passes its rule its error goes (errors are shown on submit). */
    inner class FieldValidationObserver(private val name: String) : Observer<String> {
        override fun onChanged(value: String) {
            val (_, rule, error) = fields.getValue(name)
            if (rule.isValid(value)) error.value = false
        }
    }

    /** Shows each failing field's error; when all pass and the terms are agreed, completes the enrollment. */
    fun activate(onActivated: () -> Unit) {
        var valid = true
        fields.values.forEach { (value, rule, error) ->
            val ok = rule.isValid(value.value)
            error.value = !ok
            valid = valid && ok
        }
        val agreed = termsAccepted.value == true
        termCheckError.value = !agreed
        if (!valid || !agreed) return
        viewModelScope.launch {
            val response = EnrollmentConnection().activateDDALowHurdle(
                ActivateDDALowHurdleRequest(
                    pan = cardNumberText.value.orEmpty(), cvv = cvvText.value.orEmpty(),
                    expirationdate = cardExpirationText.value.orEmpty(), ssn = ssnLast4Text.value.orEmpty(),
                    DOB = dobText.value.orEmpty(), atmPin = pinText.value.orEmpty()
                )
            )
            if (response.isResponseSuccessful) {
                activationError.value = null
                onActivated()
            } else {
                activationError.value = response.errors?.firstOrNull()?.description.orEmpty()
            }
        }
    }
}
