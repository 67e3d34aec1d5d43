package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.cbl.data.CBLPaymentSource
import com.aldania.networkcorelib.connections.cbl.data.request.CBLSetAutoPaymentRequest
import com.aldania.networkcorelib.connections.cbl.data.response.CBLAutoPaymentResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Calendar

/**
 * The credit builder loan's auto-pay page: the loan's payment info it opened with (its due day and
 * monthly amount are the defaults), the amount ([autoPayMode] 257: the monthly payment, 256 another
 * amount), the day of the month, the terms accepted, the auto-pay held (edit mode) and the calls
 * whose outcome [statusLiveData] hears ([saved]: the last one set the auto-pay up).
 */
class CBLAutoPayViewModel : ViewModel() {
    val statusLiveData = MutableLiveData<APICallStatus>()
    val autoPayMode = MutableLiveData(257)
    val selectedDueDateLiveData = MutableLiveData<Int>()
    val editModeLiveData = MutableLiveData(false)
    val termsAccepted = MutableLiveData(false)
    var setupAutoPayDTO: CBLAutoPaymentResponse? = null
    var paymentInfo: CBLPaymentInfo? = null
    var otherAmount: BigDecimal? = null
    var sourceAccount: String? = null
    var saved = false
    var lastResponse: GatewayResponse? = null

    /** The loan's due day (the auto-pay's day unless another is chosen); [info] is kept for the defaults. */
    fun defaultPaymentDay(info: CBLPaymentInfo): Int {
        paymentInfo = info
        return info.payDueDate.get(Calendar.DAY_OF_MONTH)
    }

    fun amount(): BigDecimal? = if (autoPayMode.value == 256) otherAmount else paymentInfo?.monthlyPayAmount

    /** Sets the auto-pay up (or changes it) with the amount and day chosen. */
    fun setUpAutoPay() {
        val amount = amount() ?: return
        val day = selectedDueDateLiveData.value ?: paymentInfo?.let { defaultPaymentDay(it) } ?: return
        viewModelScope.launch {
            val response = CBLConnection().createAutoPayment(CBLSetAutoPaymentRequest(day, amount, "Android", sourceAccount))
            lastResponse = response
            saved = response.isResponseSuccessful
            statusLiveData.value = APICallStatus(response.isResponseSuccessful)
        }
    }
}

/** The auto-pay held, read in edit mode (the call [AutoPayResponseHandler] hears). */
class AutoPayRequest(private val viewModel: CBLAutoPayViewModel, private val unused: Any?) : suspend () -> CBLAutoPaymentResponse {
    override suspend fun invoke(): CBLAutoPaymentResponse = CBLConnection().getAutoPaymentConfiguration().also { viewModel.lastResponse = it }
}

/** The auto-pay held: its amount and day become the page's. */
class AutoPayResponseHandler(private val viewModel: CBLAutoPayViewModel) : (CBLAutoPaymentResponse) -> Unit {
    override fun invoke(response: CBLAutoPaymentResponse) {
        viewModel.setupAutoPayDTO = response
        val autopayment = response.autopayment ?: return
        viewModel.selectedDueDateLiveData.value = autopayment.paymentday
        if (autopayment.transferamount.compareTo(viewModel.paymentInfo?.monthlyPayAmount ?: BigDecimal.ZERO) != 0) {
            viewModel.otherAmount = autopayment.transferamount
            viewModel.autoPayMode.value = 256
        }
    }
}

/** The accounts auto-pay may take the money from (the checking account) and an amount chosen on the amount page. */
class AutoPayFlowViewModel : ViewModel() {
    val resultAmountLiveData = MutableLiveData<BigDecimal>()
    val viewState = MutableLiveData<CBLPaymentSource?>()

    fun fetchAutoPayAccounts() {
        viewModelScope.launch {
            val response = CBLConnection().getPaymentSource()
            viewState.value = if (response.isResponseSuccessful) response.sources?.firstOrNull() else null
        }
    }
}
