/*
 * Handles a failed load by hiding progress and showing a generic error dialog that leaves the
 * screen on dismiss.
 */
package com.renmenia.managecard.presentation.selectcard

import com.renmenia.core.presentation.UiState

/**
 * Handler for error state
 */
internal class ErrorStateHandler(
    private val fragment: SelectCardFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        with(fragment) {
            hideProgress()
            showGenericErrorDialog(FragmentDismissAction(this))
        }
    }
}
