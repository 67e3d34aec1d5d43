/*
 * Holds the bill pay dashboard's state. PaymentsCallback, ShareConfigCallback and YearCallback
 * clear and refill the three plain lists, and the page observes the LiveData beside them. An
 * ArrayList tells no observer that it changed, so the page sees new contents only when it reads a
 * list again.
 */
package zg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import com.aldania.networkcorelib.connections.billpay.data.BillPayment
import com.aldania.networkcorelib.connections.billpay.data.DeliveryConfig
import com.aldania.networkcorelib.gateway.APICallStatus

/** The bill pay dashboard: the payments of the chosen tab, the delivery times, the payees. */
class BillPayViewModel : ViewModel() {
    /**
     * Cleared and refilled on each answer rather than merged, so it holds only the last answer's
     * payments.
     */
    val payments = ArrayList<BillPayment>()
    val deliveryConfigs = ArrayList<DeliveryConfig>()
    val payees = ArrayList<BillPayee>()
    val isPaymentsSuccess = MutableLiveData<Boolean>()
    val isPaymentListVisible = MutableLiveData<Boolean>()
    val billPayFirstTime = MutableLiveData<APICallStatus>()
    val deliveryConfigsFirstTime = MutableLiveData<APICallStatus>()
    val payeeBillFirstTime = MutableLiveData<APICallStatus>()
}
