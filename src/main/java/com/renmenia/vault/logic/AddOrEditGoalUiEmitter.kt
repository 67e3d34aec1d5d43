package com.renmenia.vault.logic

import com.renmenia.vault.presentation.goal.VaultAddOrEditGoalUiState
import kotlinx.coroutines.flow.FlowCollector

class AddOrEditGoalUiEmitter(
    private val viewModel: VaultAddOrEditGoalViewModel
) {
    /**
     * Emits a single state transform; the date clearing happens only when the collector invokes it
     * with the current state.
     */
    suspend fun emit(scope: FlowCollector<suspend (VaultAddOrEditGoalUiState) -> VaultAddOrEditGoalUiState>) {
        // Clear the goal date and refresh the state
        scope.emit(ScanCallbackUiUpdate(viewModel)::invoke)
    }

    class ScanCallbackUiUpdate(private val viewModel: VaultAddOrEditGoalViewModel){
        suspend operator fun invoke(
            currentState: VaultAddOrEditGoalUiState,
        ): VaultAddOrEditGoalUiState {
            // Cleared before isSaveEnabled() runs, so the Save button is computed without a due
            // date.
            viewModel.dueDate = null // erase goal date
            return currentState.copy(
                goalDate = null, // clear goal Date UI
                addGoalBtnEnable = viewModel.isSaveEnabled() // refresh Save button UI
            )
        }
    }
}
