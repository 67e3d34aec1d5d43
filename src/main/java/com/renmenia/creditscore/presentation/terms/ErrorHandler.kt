/*
 * Handles an error state by hiding progress and showing the default generic error dialog, without
 * inspecting the error.
 */
package com.renmenia.creditscore.presentation.terms

import com.renmenia.core.presentation.UiState

/**
 * Handles error state
 */
internal class ErrorHandler(private val fragment: CreditScoreAgreementFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showGenericErrorDialogDefault()
    }
}
