package lo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import qf.launchApiCall

/** A vault's page: which vault ([vaultId]) and its deletion ([deleteVault], told in [deleteResult]). */
open class VaultDetailViewModel : ViewModel() {
    var vaultId: String = ""
    val deleteResult = MutableLiveData<APICallStatus>()

    /** Closes the vault; what it holds goes back to the checking account. */
    fun deleteVault() = launchApiCall(deleteResult, { VaultConnection().deleteVault(vaultId) }, { })
}
