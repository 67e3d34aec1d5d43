/*
 * Turns an icon-selection event into one state reducer and emits it once into the view model's
 * reducer flow. When the flow applies that reducer, it writes the selected key into the view model
 * and then copies the incoming state with a recomputed submit flag and loading cleared.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.addvault.VaultAddEvent
import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState
import kotlinx.coroutines.flow.FlowCollector

class ElementTransferCollector(
    private val viewModel: VaultAddOrEditVaultViewModel,
    private val event: VaultAddEvent.SelectVaultIcon
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState>
    ) {
        val elementMapper = ElementMapper(viewModel, event)
        flowCollector.emit(elementMapper)
    }

    class ElementMapper(
        private val viewModel: VaultAddOrEditVaultViewModel,
        private val event: VaultAddEvent.SelectVaultIcon
    ) : suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState {
        override suspend fun invoke(uiState: VaultAddOrEditUiState): VaultAddOrEditUiState {
            // The icon key is stored before canSubmit runs, so the button state is computed
            // after the selection is recorded.
            viewModel.description = event.selectIconKey
            // Only the two flags change here, and every other field of the incoming state is
            // carried over by copy.
            return uiState.copy(
                buttonEnable = viewModel.canSubmit,
                isShowLoading = false
            )
        }
    }
}
