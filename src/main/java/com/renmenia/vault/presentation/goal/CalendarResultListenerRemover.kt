/*
 * Removes the calendar result listener from the child fragment manager, and runs as the awaitClose
 * block once the event channel closes.
 */
package com.renmenia.vault.presentation.goal

class CalendarResultListenerRemover(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        fragment.childFragmentManager.clearFragmentResultListener("vault_calendar_dialog_action_result")
    }
}
