package wh

import account.AccountInfoViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import kotlinx.coroutines.launch
import payment.PaymentInstrumentType

/**
 * Loads the cards of the account [accountId] (of [type]) and tells [onSuccess] whether one of them waits to be
 * activated (a card mailed and not yet activated); a refused load goes to [onError].
 */
fun AccountInfoViewModel.checkCardActivation(
    type: PaymentInstrumentType?,
    accountId: String,
    onSuccess: (Boolean) -> Unit,
    onError: (PaymentInstrumentResponse) -> Unit
) {
    viewModelScope.launch {
        val response = PaymentInstrumentConnection().getPaymentInstrumentByAccountIdentifier(accountId)
        if (response.isResponseSuccessful) onSuccess(response.paymentinstruments.orEmpty().any { it.status.equals("inactive", true) })
        else onError(response)
    }
}
