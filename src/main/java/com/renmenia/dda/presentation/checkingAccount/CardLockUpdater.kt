/*
 * Error callback for a card lock change: leaves the lock view at its current state and shows the
 * error to the user.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.presentation.UiState

class CardLockUpdater(private val fragment: CheckingAccountFragment) : (UiState.ErrorState) -> Unit {

    override fun invoke(it: UiState.ErrorState) {
        with(fragment) {
            // re-applies the current lock state to the view
            binding.lockView.locked = binding.lockView.locked
            showError(it)
        }
    }
}
