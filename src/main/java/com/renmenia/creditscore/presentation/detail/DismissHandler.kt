/*
 * Error callback for a UiState: shows the fragment's default generic error dialog, then hides the
 * progress indicator.
 */
package com.renmenia.creditscore.presentation.detail

import com.renmenia.core.presentation.UiState

internal class DismissHandler(private val fragment: CreditScoreDetailFragment) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        @Suppress("UNCHECKED_CAST")
        input as UiState.ErrorState
        fragment.showGenericErrorDialogDefault()
        fragment.hideProgress()
    }
}
