package viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.VaultConnection
import com.aldania.networkcorelib.connections.vault.data.EditVaultRequest
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.vault.ui.VaultInitialDataManager
import icons.VaultIcons
import qf.launchApiCall

/**
 * The add (or edit) vault page: the name typed ([name]), the button's label, the customer's vaults
 * (for the name's rules). [onSubmit] goes on to the new vault's goal page, or renames the vault
 * [vaultId] and goes back.
 */
class AddVaultViewModel : ViewModel() {
    var vaultId: String = ""
    val name = MutableLiveData<String>()
    val buttonLabel = MutableLiveData<String>()
    val vaultsResponse = VaultInitialDataManager.getInstance().addVaultDetailResponse
    val editStatus = MutableLiveData<APICallStatus>()

    /** Where the page goes next: a destination with its arguments, or back (no destination). */
    val navigation = MutableLiveData<NavigationRequest?>()

    class NavigationRequest(val destination: Int?, val args: Bundle? = null)

    init {
        VaultInitialDataManager.getInstance().load(this)
    }

    fun onSubmit(iconPosition: Int, isAdd: Boolean) {
        val vaultName = name.value?.trim().orEmpty()
        val icon = VaultIcons.list[iconPosition]
        if (isAdd) {
            navigation.value = NavigationRequest(R.id.goal_edit, bundleOf(
                "intent_extra_vault_add_name" to vaultName,
                "intent_extra_vault_icon" to icon,
                "intent_extra_from_add_vault" to true
            ))
        } else {
            launchApiCall(editStatus, { VaultConnection().editVault(vaultId, EditVaultRequest(vaultName, icon.iconName)) }, {
                VaultInitialDataManager.getInstance().load(this)
                navigation.value = NavigationRequest(null)
            })
        }
    }
}
