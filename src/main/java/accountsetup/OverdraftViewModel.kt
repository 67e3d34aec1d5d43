package accountsetup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.gateway.GatewayResponse

/** The overdraft protection state of the deposit account, as its tile and deep link fetch it. */
class OverdraftViewModel : ViewModel() {
    /** True when the customer is signed up for overdraft protection. */
    val overdraftStatus = MutableLiveData<Boolean>()
    val overdraftError = MutableLiveData<GatewayResponse>()
}
