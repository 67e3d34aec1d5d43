package billpayviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The biller search: the text typed ([searchText]), the billers the gateway found for the text it
 * answered ([searchHead]), whether any show ([isLoading]: the list is shown), the answer's status.
 */
class AddGlobalPayeeViewModel : ViewModel() {
    val searchText = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val searchStatus = MutableLiveData<APICallStatus>()
    @Volatile var billers: List<BillPayee> = emptyList()
    @Volatile var searchHead: String = ""
    @Volatile var errorCode: Int = 0

    /** Searches the billers whose name holds [query] (called off the main thread). */
    suspend fun searchBillers(query: String) {
        val response = BillPayConnection().searchPayee(query)
        if (response.isResponseSuccessful) {
            billers = response.payees.orEmpty()
            searchHead = response.searchname
        }
        errorCode = if (response.isResponseSuccessful) 0 else response.errorCode
        searchStatus.postValue(APICallStatus(response.isResponseSuccessful))
    }
}
