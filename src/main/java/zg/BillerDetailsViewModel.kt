/*
 * Holds a payee page's state: text LiveData for its details, three payment lists that
 * BillerDetailsLoader fills, and two status LiveData. callApi passes the payment request and the
 * loader to ApiCallHelper.callApi together with this model. deletePayee goes through launchApiCall
 * and reports on dialogEvent.
 */
package zg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.BillPayment
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentListResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import qf.ApiCallHelper
import qf.launchApiCall

/**
 * A payee's page: its name, account and address, its payments (recurring ones scheduled, one-time
 * ones to come, those made); [deletePayee] removes the payee ([dialogEvent] tells how it went).
 */
class BillerDetailsViewModel : ViewModel() {
    val billerName = MutableLiveData<String?>()
    val accountNumber = MutableLiveData<String?>()
    val address = MutableLiveData<String>()
    val cityStateZip = MutableLiveData<String>()
    val apiCallEvent = MutableLiveData<APICallStatus>()
    val dialogEvent = MutableLiveData<APICallStatus>()
    val scheduledPayments = ArrayList<BillPayment>()
    val upcomingPayments = ArrayList<BillPayment>()
    val paymentHistory = ArrayList<BillPayment>()
    var errorMessage: String? = null

    fun callApi(status: MutableLiveData<APICallStatus>, request: suspend () -> BillPaymentListResponse,
                loader: (BillPaymentListResponse) -> Unit, loadingState: LoadingState = LoadingState.NONE) =
        ApiCallHelper.callApi(this, status, request, loader)

    /**
     * The last lambda stores the first error message of the answer it receives, or null when that
     * answer lists no errors. The lambda before it does nothing.
     */
    fun deletePayee(payeeIdentifier: String) = launchApiCall(dialogEvent, { BillPayConnection().deletePayee(payeeIdentifier) }, { },
        { errorMessage = it.errors?.firstOrNull()?.message })
}
