/*
 * Emits a single state-reducer function into a flow collector. The reducer is
 * GoalScanCallbackLambda's invoke, bound to this view model and event, so the edit is applied only
 * when the collector runs it against the current state.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.goal.VaultAddOrEditGoalUiState
import com.renmenia.vault.presentation.goal.GoalEvent
import kotlinx.coroutines.flow.FlowCollector

class GoalToPartialUiFlowLambda(
    private val viewModel: VaultAddOrEditGoalViewModel,
    private val event: GoalEvent.EditGoalAmount,
) {
    suspend fun invoke(collectedValue: FlowCollector<suspend (VaultAddOrEditGoalUiState) -> VaultAddOrEditGoalUiState>) {
        collectedValue.emit(
            
                GoalScanCallbackLambda(
                    viewModel,
                    event
                )::invoke
            
        )
    }
}
