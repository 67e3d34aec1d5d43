/*
 * Hides progress, then shows a generic error dialog whose retry reloads the page.
 */
package com.renmenia.webflow.presentation

import com.renmenia.core.presentation.UiState

class ErrorAction(private val fragment: WebFlowFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showGenericErrorDialog(ReloadAction(fragment))
    }
}
