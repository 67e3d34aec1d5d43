/*
 * Builds the first state of the add-or-edit goal screen from an Init event. The flow emits one
 * reducer. When the collector applies it, the reducer copies the event's fields onto the view
 * model. It then either fills in add-mode defaults or loads the vaults to fill in edit-mode
 * values. Both paths send the starting amount text as a side effect on the view model's channel
 * before they return the new state.
 */
package com.renmenia.vault.logic

import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.presentation.goal.GoalEvent
import com.renmenia.vault.presentation.goal.GoalSideEffect
import com.renmenia.vault.presentation.goal.VaultAddOrEditGoalUiState
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GoalInitPartialUiFlow(
    private val viewModel: VaultAddOrEditGoalViewModel,
    private val goalForm: GoalEvent.Init,
) {
    /**
     * Emits the reducer without running it, so the view-model writes and the vault request happen
     * only when the collector applies it.
     */
    suspend operator fun invoke(
        flow: FlowCollector<suspend (VaultAddOrEditGoalUiState) -> VaultAddOrEditGoalUiState>,
    ) {
        flow.emit(GoalUiStateUpdater(viewModel, goalForm))
    }

    class GoalUiStateUpdater constructor(
        private val viewModel: VaultAddOrEditGoalViewModel,
        private val goalForm: GoalEvent.Init,
    ) : suspend (VaultAddOrEditGoalUiState) -> VaultAddOrEditGoalUiState {
        override suspend operator fun invoke(state: VaultAddOrEditGoalUiState): VaultAddOrEditGoalUiState {
            // These writes happen before the mode branch, so both modes and later view-model code
            // see the event's values.
            viewModel.isLanded = goalForm.isEditOrAddGoal
            viewModel.goalId = goalForm.vaultId
            viewModel.goalName = goalForm.newVaultName
            viewModel.goalNote = goalForm.newVaultIconKey

            // Add mode makes no request: it shows the add title, the sub content and the left
            // button, with a zero amount in the disabled colour.
            suspend fun addMode(): VaultAddOrEditGoalUiState {
                viewModel.uiEventChannel.send(GoalSideEffect.SetInitGoalAmount("$0.00"))
                return state.copy(
                    title = StringRes.add_goal_title,
                    pageName = StringRes.goal_page_name_empty,
                    rightButtonText = StringRes.goal_right_button_empty,
                    subContentVisible = true,
                    leftButtonVisible = true,
                    amountTextColor = viewModel.theme.disabledTextColor,
                )
            }

            // Edit mode chooses the page name, button text and amount colour from the goal amount
            // of the vault that matches the event's id.
            suspend fun editMode(): VaultAddOrEditGoalUiState {
                var pageName: Int
                var rightButtonText: Int
                var amountTextColor: String?
                when (val vaultResult = viewModel.vaultUseCase.getVaults()) {
                    is ApiResult.Failure -> {
                        // After the close request, the zero resource IDs and the null colour still
                        // go into the returned state, and currentGoal keeps its earlier value.
                        viewModel.uiEventChannel.send(GoalSideEffect.CloseScreen)
                        pageName = 0
                        rightButtonText = 0
                        amountTextColor = null
                    }
                    else -> {
                        val vaultResponse = vaultResult.data
                        // When no vault has the event's id, vault is null, so the name, goal
                        // amount and date are all derived from null.
                        val vault = vaultResponse?.vaults?.firstOrNull { it.vaultId == goalForm.vaultId }
                        viewModel.vaultName = vault?.vaultName
                        viewModel.currentGoal = Money(vault?.goalAmount)
                        viewModel.newGoalAmount = viewModel.currentGoal
                        // Reformat the goal date from "yyyy-MM-dd" for display; unparseable dates become empty
                        viewModel.goalDescription = vault?.goalDate.let { date ->
                            if (date != null) {
                                val newFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
                                try {
                                    val oldFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                    newFormat.format(oldFormat.parse(date) ?: Date())
                                } catch (e: Exception) {
                                    ""
                                }
                            } else {
                                null
                            }
                        }
                        // The due date copies the formatted description, including the empty
                        // string for a date that cannot be parsed.
                        viewModel.dueDate = viewModel.goalDescription
                        // A null goal counts as not positive, so a missing or zero goal gets the
                        // empty-goal texts and the disabled colour.
                        if (viewModel.currentGoal?.isPositive == true) {
                            pageName = StringRes.goal_page_name_with_goal
                            rightButtonText = StringRes.goal_right_button_with_goal
                            amountTextColor = viewModel.theme.amountTextColor
                        } else {
                            pageName = StringRes.goal_page_name_empty
                            rightButtonText = StringRes.goal_right_button_empty
                            amountTextColor = viewModel.theme.disabledTextColor
                        }
                    }
                }
                // This is sent after a failure too; when the current goal is null, the amount
                // field starts with the zero amount text.
                viewModel.uiEventChannel.send(GoalSideEffect.SetInitGoalAmount(viewModel.currentGoal?.toString()
                    ?: "$0.00"))
                return state.copy(
                    title = StringRes.edit_goal_title,
                    pageName = pageName,
                    rightButtonText = rightButtonText,
                    subContentVisible = false,
                    leftButtonVisible = false,
                    goalDate = viewModel.goalDescription,
                    amountTextColor = amountTextColor,
                )
            }

            // False selects add mode and true selects edit mode; the same flag was stored in
            // isLanded above.
            return when (goalForm.isEditOrAddGoal) {
                false -> addMode()
                true -> editMode()
            }
        }
    }
}
