package viewmodel

import accounts.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.BillPayHolidaysResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentResponse
import com.aldania.networkcorelib.connections.billpay.data.HolidayCalendar
import com.aldania.networkcorelib.connections.billpay.data.MakePaymentRequest
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch
import qf.launchApiCall

/**
 * A payment's details page: a scheduled payment loaded ([loadPaymentDetail]), or a new or changed
 * one sent ([submitOneTime], [submitRecurring]); the bank holidays its dates skip. A sent payment's
 * request is kept ([submittedRequest]) for the result page, a refusal's message in [errorMessage];
 * a payment made loads the accounts again (their balance changed). A loan transaction's detail
 * cancels a scheduled loan payment ([cancelPaymentStatus]; a refusal in [cancelPaymentResponse]).
 */
class PaymentDetailViewModel : ViewModel() {
    val paymentDetail = MutableLiveData<APICallStatus>()
    val editPayment = MutableLiveData<APICallStatus>()
    val submitPayment = MutableLiveData<APICallStatus>()
    val deleteStatus = MutableLiveData<APICallStatus>()
    val holidayStatusLiveData = MutableLiveData<APICallStatus>()

    var paymentDetailResponse = BillPaymentResponse()
    var holidayCalendars: ArrayList<HolidayCalendar> = ArrayList()
    var submittedRequest: MakePaymentRequest? = null
    var errorMessage: String? = null

    val payeeName = MutableLiveData<String>()
    val amountText = MutableLiveData<String>()
    val frequencyLabel = MutableLiveData<String>()
    val isFrequencyEnabled = MutableLiveData<Boolean>()
    val paymentDateText = MutableLiveData<String>()
    val deliveryDateText = MutableLiveData<String>()
    val deliveryDateRaw = MutableLiveData<String>()
    val payeeDaysText = MutableLiveData<String>()
    val payeeNote = MutableLiveData<String>()
    val payeeNoteEmpty = MutableLiveData<Boolean>()
    val isEditMode = MutableLiveData<Boolean>()
    val isPaymentUpdate = MutableLiveData<Boolean>()
    val isDateValid = MutableLiveData<Boolean>()
    val detailType = MutableLiveData<Int>()
    val timeZone = MutableLiveData<String>()
    val cancelPaymentStatus = MutableLiveData<APICallStatus>()
    var cancelPaymentResponse: GatewayResponse? = null
        private set

    fun loadPaymentDetail(paymentIdentifier: String) =
        launchApiCall(paymentDetail, { BillPayConnection().getBillPayment(paymentIdentifier) }, { paymentDetailResponse = it })

    fun callHolidaysApi(year: Int) = loadHolidays(year)

    fun callHolidaysNextApi(year: Int) = loadHolidays(year + 1)

    private fun loadHolidays(year: Int) = launchApiCall(holidayStatusLiveData, { BillPayConnection().getHolidays(year) },
        { response: BillPayHolidaysResponse -> holidayCalendars.addAll(response.holidayCalendar) })

    fun submitOneTime(request: MakePaymentRequest) = send(submitPayment, request) { BillPayConnection().makePayment(request) }

    fun submitRecurring(paymentIdentifier: String, request: MakePaymentRequest) =
        send(editPayment, request) { BillPayConnection().savePaymentForScheduled(paymentIdentifier, request) }

    private fun send(status: MutableLiveData<APICallStatus>, request: MakePaymentRequest, call: suspend () -> GatewayResponse) {
        submittedRequest = request
        errorMessage = null
        viewModelScope.launch {
            val response = call()
            if (response.isResponseSuccessful) {
                AccountRepository.loadAccounts()
            } else {
                errorMessage = response.errors?.firstOrNull()?.message
            }
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    fun cancelPayment(scheduledPaymentId: String) {
        viewModelScope.launch {
            val response = CBLConnection().cancelScheduledPayment(scheduledPaymentId)
            cancelPaymentResponse = response.takeUnless { it.isResponseSuccessful }
            cancelPaymentStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }
}
