/*
 * Emits a single reducer for a verify-rule result change: it saves the result into the view model,
 * then rebuilds the button state from the view model's canSubmit.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.addvault.VaultAddEvent
import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState
import kotlinx.coroutines.flow.FlowCollector

class AddOrEditPartialUiFlow(private val viewModel: VaultAddOrEditVaultViewModel, private val input: VaultAddEvent.InputVerifyRuleResultChange) {

    suspend fun collect(collector: FlowCollector<suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState>) {
        collector.emit(value = AddOrEditElementFlow(viewModel, input))
    }

    internal class AddOrEditElementFlow(private val viewModel: VaultAddOrEditVaultViewModel, private val input: VaultAddEvent.InputVerifyRuleResultChange) :
        suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState {
        override suspend operator fun invoke(state: VaultAddOrEditUiState): VaultAddOrEditUiState {
            // Stored before canSubmit is called so the recomputed button state can see it.
            viewModel.isSaveEnabled = input.verifyResult
            // Loading is always cleared here, whatever the verify result, and copy keeps every
            // other field.
            return state.copy(buttonEnable = viewModel.canSubmit, isShowLoading = false)
        }
    }
}
