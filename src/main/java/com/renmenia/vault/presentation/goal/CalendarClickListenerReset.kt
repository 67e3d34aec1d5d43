/*
 * Clears the label text's click listener, and runs as the awaitClose block so taps stop sending
 * events.
 */
package com.renmenia.vault.presentation.goal

class CalendarClickListenerReset(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.labelText.setOnClickListener(null)
    }
}
