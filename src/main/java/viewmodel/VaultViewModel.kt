package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import qf.launchApiCall

/**
 * The vault landing's state: the customer's vaults (the gateway's vaults call). [load] is the
 * landing's first load ([loadStatus] tells whether the vaults could be had), [refresh] fetches the
 * vaults again into [vaultResponse].
 */
class VaultViewModel : ViewModel() {
    val vaultResponse = MutableLiveData<VaultResponse?>()
    val loadStatus = MutableLiveData<APICallStatus>()
    private val refreshStatus = MutableLiveData<APICallStatus>()
    private var loadingType = LoadingState.SHOW_LOADING

    fun setLoadingType(type: LoadingState) {
        loadingType = type
    }

    fun load() = launchApiCall(loadStatus, { VaultConnection().getVaults() }, { }, loadingType)

    fun refresh() = launchApiCall(refreshStatus, { VaultConnection().getVaults() }, { vaultResponse.value = it }, loadingType)
}
