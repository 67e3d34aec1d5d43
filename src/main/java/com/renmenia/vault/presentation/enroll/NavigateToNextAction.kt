/*
 * Callback that sets isRefreshing on the shared vault savings view model and then navigates
 * forward from the verify-information screen.
 */
package com.renmenia.vault.presentation.enroll

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

internal class NavigateToNextAction(private val fragment: VaultVerifyInformationFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.vaultSavingsViewModel.value.isRefreshing = true
        fragment.findNavController().navigate(ViewIds.action_vault_verify_information_next)
    }
}
