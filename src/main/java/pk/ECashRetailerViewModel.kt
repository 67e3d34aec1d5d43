package pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.ecash.EcashConnection
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import kotlinx.coroutines.launch

/** The stores that take cash for an eCash send, loaded from the gateway's eCash partners. */
class ECashRetailerViewModel : ViewModel() {
    /** The gateway's answer: [PartnersResult.dataContent] holds the partners; null content when refused. */
    val ecashPartners = MutableLiveData<PartnersResult?>()

    fun loadPartners() {
        viewModelScope.launch {
            val response = EcashConnection().getECashPartners()
            ecashPartners.value = PartnersResult(if (response.isResponseSuccessful) response else null)
        }
    }

    class PartnersResult(val dataContent: ECashPartnersResponse?)
}
