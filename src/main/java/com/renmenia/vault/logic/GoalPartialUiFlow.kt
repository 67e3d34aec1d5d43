/*
 * Wraps a selected goal date as a one-item flow, emitting a single reducer that stores the
 * formatted date on the view model and copies it into the UI state with a recomputed save flag.
 */
package com.renmenia.vault.logic

import com.renmenia.core.extentions.formatDateWithPattern as formatDate
import com.renmenia.vault.presentation.goal.GoalEvent
import com.renmenia.vault.presentation.goal.VaultAddOrEditGoalUiState
import kotlinx.coroutines.flow.flow

class GoalPartialUiFlow(
    private val viewModel: VaultAddOrEditGoalViewModel,
    private val goal: GoalEvent.SelectGoalDate
) {
    fun toPartialUiFlow() = flow {
        val scanCallback: suspend (VaultAddOrEditGoalUiState) -> VaultAddOrEditGoalUiState = { param ->
            viewModel.run {
                // Assigned before isSaveEnabled is called, so that call sees the new dueDate; a
                // null new date clears it.
                dueDate = goal.newDate?.formatDate("MMM d, yyyy")
                param.copy(
                    goalDate = dueDate,
                    addGoalBtnEnable = isSaveEnabled()
                )
            }
        }
        emit(scanCallback)
    }
}
