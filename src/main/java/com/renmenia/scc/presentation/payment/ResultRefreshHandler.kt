/*
 * Ignores the error state it receives and only calls hideProgress on the fragment.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.core.presentation.UiState

private class ResultRefreshHandler(
    private val fragment: SCCPaymentFragment
) : (UiState.ErrorState) -> Unit {

    override fun invoke(error: UiState.ErrorState) {
        handleResult()
    }

    private fun handleResult() {
        fragment.hideProgress()
    }
}
