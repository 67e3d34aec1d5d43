package zg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.AddPayeeRequest
import kotlinx.coroutines.launch

/**
 * The account number page of a biller: the biller's name and address, whether it asks for the
 * account's ZIP code, whether the fields are filled right ([isValid]). [uiEvent] tells the page:
 * [ADD_PRESSED] (the page builds the payee), [PAYEE_ADDED] ([added]), [PAYEE_REFUSED] ([errorMessage]).
 */
class TextLinkBinder : ViewModel() {
    val payeeName = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val cityStateZip = MutableLiveData<String>()
    val zipRequired = MutableLiveData<Boolean>()
    val isValid = MutableLiveData<Boolean>()
    val uiEvent = MutableLiveData<Int?>()
    var added: AddPayeeRequest? = null
    var errorMessage: String? = null

    fun onAddPressed() {
        uiEvent.value = ADD_PRESSED
    }

    /** Adds [request] as the customer's payee (its identifier set when the gateway takes it). */
    fun addPayee(request: AddPayeeRequest) {
        viewModelScope.launch {
            val response = BillPayConnection().addPayee(request)
            if (response.isResponseSuccessful) {
                request.payeeIdentifier = response.payeeidentifier
                added = request
                uiEvent.value = PAYEE_ADDED
            } else {
                errorMessage = response.errors?.firstOrNull()?.message
                uiEvent.value = PAYEE_REFUSED
            }
        }
    }

    companion object {
        const val ADD_PRESSED = 1
        const val PAYEE_ADDED = 2
        const val PAYEE_REFUSED = 3
    }
}
