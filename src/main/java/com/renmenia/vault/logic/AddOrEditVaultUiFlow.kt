/*
 * Emits one reducer, an AddOrEditVaultStateMapper bound to the view model and Init event, which
 * the collector applies to the current state later.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState
import com.renmenia.vault.presentation.addvault.VaultAddEvent
import kotlinx.coroutines.flow.FlowCollector

class AddOrEditVaultUiFlow(
    private val viewModel: VaultAddOrEditVaultViewModel,
    private val state: VaultAddEvent.Init
) {
    suspend operator fun invoke(collector: FlowCollector<suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState>) {
        collector.emit(AddOrEditVaultStateMapper(viewModel, state)::invoke)
    }
}
