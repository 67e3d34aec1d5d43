package screens

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.vault.ui.VaultLandingFragment
import vault.VaultDataViewModel

/**
 * A tap on the landing's grid: a vault opens its page; the trailing "add" tile opens the add page,
 * or, once the vault limit is reached (its display-only icon), says so.
 */
class VaultClickListener(private val fragment: VaultLandingFragment) {
    fun onVaultClicked(vault: VaultResponse.Vault) {
        val navController = fragment.findNavController()
        when {
            vault.vaultid != null -> {
                // the vault's pages read the activity's vaults: the landing's are the latest
                ViewModelProvider(fragment.requireActivity())[VaultDataViewModel::class.java].vaultResponse.value = fragment.vaultResponse
                navController.navigate(R.id.vault_detail, bundleOf("intent_vault_id" to vault.vaultid))
            }
            vault.vaulticon == ADD_DISPLAY_ICON -> fragment.showMessageDialog(
                text = fragment.getString(R.string.vault_landing_max_reached,
                    fragment.vaultResponse?.maxallowedvaults ?: 0))
            else -> navController.navigate(R.id.add_vault,
                bundleOf("navigation_title" to fragment.getString(R.string.add_vault_title)))
        }
    }

    companion object {
        const val ADD_DISPLAY_ICON = "vaults-ic-add-display"
    }
}
