package vault

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import java.math.BigDecimal
import qf.launchApiCall

/**
 * The savings vault state the home pages share through their activity: the customer's vaults
 * (the gateway's vaults call), fetched when first asked for and again by [refreshVault].
 */
class VaultDataViewModel : ViewModel() {
    val vaultResponse = MutableLiveData<VaultResponse?>()

    /** The same vaults, as the add page names them. */
    val vaultsResponse get() = vaultResponse

    private val status = MutableLiveData<APICallStatus>()

    init {
        // the landing may hand its vaults over (VaultClickListener) before this first answer comes: those stay
        launchApiCall(status, { VaultConnection().getVaults() }, { if (vaultResponse.value == null) vaultResponse.value = it }, LoadingState.NONE)
    }

    fun refreshVault(loadingState: LoadingState) =
        launchApiCall(status, { VaultConnection().getVaults() }, { vaultResponse.value = it }, loadingState)

    fun findVault(vaultId: String?): VaultResponse.Vault? = vaultResponse.value?.vaults?.find { it.vaultid == vaultId }

    fun getVault(vaultId: String?): VaultResponse.Vault? = findVault(vaultId)

    fun hasAmount(amount: BigDecimal?): Boolean = hasGoal(amount)

    companion object {
        /** A goal is set when its amount is more than zero. */
        fun hasGoal(amount: BigDecimal?): Boolean = amount != null && amount.signum() > 0
    }
}
