/*
 * Emits exactly one reducer, built from the view model and the EditVaultName event. The flow's
 * consumer applies it to the current add-or-edit state, which updates the name and the button
 * state.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState
import com.renmenia.vault.presentation.addvault.VaultAddEvent
import kotlinx.coroutines.flow.FlowCollector

class AddVaultPartialUiCollectorLambda(
    private val viewModel: VaultAddOrEditVaultViewModel,
    private val input: VaultAddEvent.EditVaultName,
) {
    suspend operator fun invoke(emit: FlowCollector<suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState>) {
        emit.emit(AddVaultElementLambda(this.viewModel, this.input))
    }
}
