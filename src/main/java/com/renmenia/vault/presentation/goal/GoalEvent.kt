package com.renmenia.vault.presentation.goal

import java.util.Date

sealed class GoalEvent {

    /**
     * Carries the same four values as VaultAddOrEditGoalFragmentArgs, with no defaults.
     */
    data class Init(
        val isEditOrAddGoal: Boolean,
        val vaultId: String?,
        val newVaultName: String?,
        val newVaultIconKey: String?,
    ) : GoalEvent()

    data class EditGoalAmount(val amount: String) : GoalEvent()

    data class SelectGoalDate(val newDate: Date?) : GoalEvent()

    object ResetGoal : GoalEvent()

    object DeleteGoal : GoalEvent()

    object CancelGoal : GoalEvent()

    object ConfirmGoal : GoalEvent()

    /** Opens the calendar for the goal's date; [amount] is the amount typed so far. */
    data class NavigateToCalendar(val amount: String) : GoalEvent()
}
