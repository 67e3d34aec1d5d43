/*
 * Lists the one-shot effects for the add-or-edit goal screen: closing or going back, showing the
 * calendar, seeding the amount field, and the result and delete-confirmation dialogs. The dialog
 * entries carry string resource ids plus argument lists for formatting.
 */
package com.renmenia.vault.presentation.goal

import androidx.annotation.StringRes
import java.util.Date

sealed class GoalSideEffect {

    object CloseScreen : GoalSideEffect()

    /**
     * Defaults to null when no starting date is given.
     */
    data class ShowCalendar(val initSelectDate: Date? = null) : GoalSideEffect()

    data class SetInitGoalAmount(val amount: String) : GoalSideEffect()

    data class ShowAddVaultSuccessDialog(
        val vaultId: String,
        @StringRes val title: Int,
        val titleArgs: List<String>,
        val vaultIconKey: String
    ) : GoalSideEffect()

    data class ShowAddOrEditGoalFailDialog(
        @StringRes val title: Int
    ) : GoalSideEffect()

    data class ShowAddOrEditGoalSuccessDialog(
        @StringRes val title: Int,
        @StringRes val message: Int,
        val messageArgs: List<String>
    ) : GoalSideEffect()

    /** Asks to confirm removing the goal of the vault. */
    data class ShowDeleteGoalDialog(val vaultName: String?, val goalId: String?) : GoalSideEffect()

    object NavigateBack : GoalSideEffect()
}
