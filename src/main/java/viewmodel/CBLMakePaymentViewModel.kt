package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.cbl.data.CBLPaymentSource
import com.aldania.networkcorelib.connections.cbl.data.request.CBLPaymentRequest
import com.aldania.networkcorelib.connections.cbl.data.response.CBLPaymentResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A value delivered once: [contentIfNotHandled] gives it the first time, then null. */
class Event<T>(private val content: T) {
    private var handled = false
    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}

/**
 * Making a payment on the credit builder loan: the account it is paid from (the gateway's payment
 * sources, the checking account first), the payment made, and the loan's payment info the page shows.
 */
class CBLMakePaymentViewModel : ViewModel() {
    val mPaymentAccountSourceLiveData = MutableLiveData<CBLPaymentSource>()
    val mPaymentLiveData = MutableLiveData<Event<CBLPaymentResponse>>()
    val mPaymentSourceErrorLiveData = MutableLiveData<Event<GatewayResponse>>()
    val mGetPaymentInfoLiveData = MutableLiveData<CBLPaymentInfo>()
    /** The account the payment is made from, once loaded. */
    var paymentSource: CBLPaymentSource? = null
        private set

    fun loadPaymentSource() {
        viewModelScope.launch {
            val response = CBLConnection().getPaymentSource()
            val source = response.sources?.firstOrNull()
            if (!response.isResponseSuccessful || source == null) {
                mPaymentSourceErrorLiveData.value = Event(response)
                return@launch
            }
            paymentSource = source
            mPaymentAccountSourceLiveData.value = source
        }
    }

    /** Makes the payment; the answer (made or refused) goes to [mPaymentLiveData]. */
    fun makePayment(request: CBLPaymentRequest) {
        viewModelScope.launch {
            mPaymentLiveData.value = Event(CBLConnection().makeCBLPayment(request))
        }
    }

    /** A payment of more than nothing and no more than what is left on the loan ([payoff]). */
    fun isValidAmount(amount: BigDecimal, payoff: BigDecimal?): Boolean =
        amount.signum() > 0 && (payoff == null || amount <= payoff)

    fun formatDate(date: Calendar?): String =
        date?.let { SimpleDateFormat("MMM d, yyyy", Locale.US).apply { timeZone = it.timeZone }.format(it.time) }.orEmpty()
}
