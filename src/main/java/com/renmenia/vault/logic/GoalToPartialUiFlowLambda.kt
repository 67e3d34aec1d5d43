package com.renmenia.vault.logic

import com.renmenia.vault.presentation.goal.VaultAddOrEditGoalEvent
import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class GoalToPartialUiFlowLambda(
    private val viewModel: VaultAddOrEditGoalViewModel,
    private val event: VaultAddOrEditGoalEvent.EditGoalAmount,
) {
    /**
     * Emits one adapter wrapping the amount-edit reducer. The collector applies it to the current
     * state.
     */
    suspend fun invoke(collectedValue: FlowCollector<Any?>) {
        collectedValue.emit(
            CoroutineFunctionAdapter(
                GoalScanCallbackLambda(
                    viewModel,
                    event
                )::invoke
            )
        )
    }
}
