/*
 * Clears the cancel button's click listener once the skip event channel closes.
 */
package com.renmenia.vault.presentation.goal

class SkipClickListenerReset(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.cancelButton.setOnClickListener(null)
    }
}
