/*
 * Replaces the standard themed page's next action so the vault about screen is left and the vault
 * flow reopens at add vault.
 */
package com.aldania.vault.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R

class VaultStandardThemePageFragment : StandardThemedPageFragment() {
    override fun onNavigateNext() {
        // Pop back to vault about and navigate to add vault
        findNavController().also {
            // inclusive removes vault_about as well as everything above it.
            it.popBackStack(R.id.vault_about, true)
        }.also {
            val args = Bundle().also { bundle ->
                bundle.putString("vault_screen", "VAULT_ADD")
            }
            // VaultNavigatorFragment maps "VAULT_ADD" to its add-vault action.
            it.navigate(R.id.nav_graph_vault, args, null)
        }
    }
}
