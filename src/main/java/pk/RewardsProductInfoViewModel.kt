package pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.externalcards.data.AddExternalCardsResponse
import pg.InputValidation

/**
 * The P2P debit card form: the holder's and the card's fields (a scan fills the empty ones), their
 * checks, the expiry picked, where the form was opened from and the card the gateway added.
 */
class RewardsProductInfoViewModel : ViewModel() {
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val cardNumber = MutableLiveData<String>()
    val expirationDate = MutableLiveData<String>()
    val selectedExpiryDate = MutableLiveData<String>()
    val cvv = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val state = MutableLiveData<String>()
    val zip = MutableLiveData<String>()

    /** 1 move money in, 2 manage debit cards, 3 move money out, 4 the P2P funding options (0: none). */
    var sourceType = 0

    var addCardResponse: AddExternalCardsResponse? = null

    val firstNameValidation = InputValidation(firstName) { it.isNotBlank() }
    val lastNameValidation = InputValidation(lastName) { it.isNotBlank() }
    val cardNumberValidation = InputValidation(cardNumber) { it.replace(" ", "").let { n -> n.length in 13..19 && n.all(Char::isDigit) } }
    val cvvValidation = InputValidation(cvv) { it.length in 3..4 && it.all(Char::isDigit) }
    val addressValidation = InputValidation(address) { it.isNotBlank() }
    val cityValidation = InputValidation(city) { it.isNotBlank() }
    val stateValidation = InputValidation(state) { it.trim().length == 2 && it.trim().all(Char::isLetter) }
    val zipValidation = InputValidation(zip) { it.length == 5 && it.all(Char::isDigit) }

    /** Every field passes its check and an expiry is given (picked or scanned). */
    val canContinue: () -> Boolean = {
        listOf(firstNameValidation, lastNameValidation, cardNumberValidation, cvvValidation, addressValidation,
            cityValidation, stateValidation, zipValidation).all { it.isValid } &&
            !(selectedExpiryDate.value ?: expirationDate.value).isNullOrBlank()
    }
}
