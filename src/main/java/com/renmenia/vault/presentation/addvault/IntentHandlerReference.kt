/*
 * Forwards each VaultAddEvent to the view model's handleIntents, suspending until that call
 * returns.
 */
package com.renmenia.vault.presentation.addvault

import com.renmenia.vault.logic.VaultAddOrEditVaultViewModel

class IntentHandlerReference(private val viewModel: VaultAddOrEditVaultViewModel) {
    suspend operator fun invoke(intent: VaultAddEvent) {
        viewModel.handleIntents(intent)
    }
}
