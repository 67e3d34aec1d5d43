/*
 * Opens the goal calendar, preselecting the view model's due date only when that date does not
 * count as past due.
 */
package com.renmenia.vault.logic

import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.toDate
import com.renmenia.vault.presentation.goal.GoalSideEffect
import com.renmenia.vault.util.isPastDue

class GoalDateEmitter(
    private val viewModel: VaultAddOrEditGoalViewModel
) {
    /**
     * set selectDate as init selection
     */
    suspend fun emit() {
        // A null at any step leaves the chain null, and null != true is true, so a missing or
        // unparsed due date still counts as selectable. The date is read as "MMM d, yyyy" and
        // rewritten as "yyyy-MM-dd" before isPastDue checks it.
        val initSelectDate =
            viewModel.dueDate?.toDate("MMM d, yyyy", false)?.let {
                it.formatDateWithPattern("yyyy-MM-dd"
                )
            }
                ?.let { isPastDue(it) } != true
        viewModel.uiEventChannel.send(GoalSideEffect.ShowCalendar(if (initSelectDate) viewModel.dueDate?.toDate("MMM d, yyyy", false) else null))
    }
}
