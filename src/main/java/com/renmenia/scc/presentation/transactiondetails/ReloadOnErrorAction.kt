/*
 * Error callback for the details reload: it only hides the fragment's progress indicator and shows
 * no message.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.core.presentation.UiState

internal class ReloadOnErrorAction(val fragment: TransactionDetailsFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(errState: UiState.ErrorState) {
        fragment.hideProgress()
    }
}
