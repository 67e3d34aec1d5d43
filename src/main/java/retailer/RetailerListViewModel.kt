/*
 * Fetches the eCash partners once and publishes the outcome: loading during the call, then
 * partners on an accepted answer or the whole response as failure.
 */
package retailer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.ecash.EcashConnection
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.launch

/** The stores that take cash for the account, loaded once from the gateway. */
class RetailerListViewModel : ViewModel() {
    val partners = MutableLiveData<List<ECashPartnersResponse.Partner>>()
    val failure = MutableLiveData<GatewayResponse>()
    val loading = MutableLiveData(false)

    fun load() {
        // Returns at once while a list is held or a call runs; a refused answer leaves partners
        // null, so a later load tries again.
        if (partners.value != null || loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            val response = EcashConnection().getECashPartners()
            loading.value = false
            if (response.isResponseSuccessful) partners.value = response.partners.orEmpty() else failure.value = response
        }
    }
}
