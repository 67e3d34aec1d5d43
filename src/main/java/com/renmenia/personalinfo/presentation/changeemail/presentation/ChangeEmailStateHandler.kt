/*
 * Handles a UiState<Unit> result. Success moves on to submitNewEmail, an error shows the generic
 * error dialog, and any other state is ignored.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import com.renmenia.core.presentation.UiState

class ChangeEmailStateHandler(private val fragment: ChangeEmailFragment) :
    (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        // Runs before the branch, so the progress indicator is hidden even for states that fall to
        // the else.
        fragment.hideProgress()
        when (state) {
            is UiState.SuccessState -> {
                fragment.hideProgress()
                fragment.submitNewEmail()
            }

            is UiState.ErrorState -> {
                fragment.showGenericErrorDialogDefault()
            }

            else -> {}
        }
    }
}
