/*
 * Handles a failed request by hiding progress and showing the fragment's retry dialog.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.core.presentation.UiState

internal class AutoPayFailureHandler(private val fragment: SCCAutoPayFragment) :
    (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showRetryDialog()
    }
}
