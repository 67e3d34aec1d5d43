package com.renmenia.scc.presentation.autopay

import com.renmenia.core.presentation.UiState

internal class AutoPayErrorHandler(private val fragment: SCCAutoPayFragment) :
    (UiState.ErrorState) -> Unit {
    /**
     * Hides progress first, then offers a retry. The error details are not used.
     */
    override fun invoke(it: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showRetryDialog()
    }
}
