package vaultui

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.data.AddVaultRequest
import com.aldania.vault.ui.GoalEditFragment
import zm.MoneyFormatter

/**
 * The goal page's answers ([which] 0: the vault was opened, the page goes on to the success page
 * with the vault's name, icon and goal; 1: it was refused, the gateway's message shows; 2: an open
 * vault's goal was saved).
 */
class GoalEditObserver(private val fragment: GoalEditFragment, private val which: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value ?: return
        when (which) {
            0 -> {
                val request = value as AddVaultRequest
                fragment.viewModel.saveEvent.value = null
                fragment.findNavController().navigate(R.id.vault_add_success, bundleOf(
                    "intent_extra_vault_add_name" to request.vaultname,
                    "intent_extra_vault_add_amount" to (request.goalamount?.let { MoneyFormatter.format(it) } ?: ""),
                    "intent_extra_vault_add_date" to (if (request.goaldate != null) fragment.getSelectedDate() else ""),
                    "intent_extra_vault_icon" to fragment.arguments?.getParcelable<com.aldania.vault.VaultIconModel>("intent_extra_vault_icon")
                ))
            }
            // 2: an open vault's goal was saved (or not): back to the vault's page, or the failure said
            2 -> when ((value as com.aldania.networkcorelib.gateway.APICallStatus).isSuccessWithFirstTime()) {
                true -> fragment.findNavController().popBackStack()
                false -> fragment.showErrorDialog(fragment.getString(R.string.vault_add_failed), fragment.getString(R.string.vault_failed_content))
                null -> {}
            }
            else -> {
                fragment.viewModel.errorEvent.value = null
                fragment.showErrorDialog(fragment.getString(R.string.vault_add_failed), value as String)
            }
        }
    }
}
