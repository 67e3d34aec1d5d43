/*
 * Turns each VaultAboutEffect it collects into a side effect on the fragment. Close and ShowDialog
 * show the error and exit dialogs. Dismiss marks the savings view model for refresh and navigates
 * away. NavToVerifyPage opens the verify screen and passes it the terms text.
 */
package com.renmenia.vault.presentation.enroll

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.vault.util.showErrorDialog
import com.renmenia.vault.util.showExitDialog
import kotlinx.coroutines.flow.FlowCollector

internal class VaultAboutEventCollector(private val fragment: VaultAboutFragment) :
    FlowCollector<VaultAboutEffect> {
    override suspend fun emit(value: VaultAboutEffect) {
        when (value) {
            is VaultAboutEffect.Close -> {
                fragment.showErrorDialog()
            }

            is VaultAboutEffect.Dismiss -> {
                // Sets the refresh flag before leaving, the same step NavigateToNextAction takes
                // before its navigation.
                fragment.vaultSavingsViewModel.value.isRefreshing = true
                fragment.findNavController().navigate(ViewIds.action_vault_about_dismiss)
            }

            is VaultAboutEffect.NavToVerifyPage -> {
                val direction =
                    ActionVaultAboutToVaultVerifyInformation(
                        agreementContent = value.iRSCertTermContent
                    )
                // The terms text becomes the agreementContent argument, which
                // VaultVerifyInformationFragmentArgs requires to be present and non-null.
                fragment.findNavController().navigate(direction)
            }

            is VaultAboutEffect.ShowDialog -> {
                fragment.showExitDialog()
            }
        }
    }
}
