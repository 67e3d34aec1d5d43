package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import qf.launchApiCall

/** Deleting a vault that holds money: [delete] closes it (its money goes back to checking), told in [vaultDeleteAction]. */
class VaultTransferAndDeleteViewModel : ViewModel() {
    var vaultId: String? = null
    val vaultDeleteAction = MutableLiveData<APICallStatus>()

    fun delete() = launchApiCall(vaultDeleteAction, { VaultConnection().deleteVault(vaultId.orEmpty()) }, { })
}
