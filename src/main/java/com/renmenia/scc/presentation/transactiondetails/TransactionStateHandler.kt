package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.core.presentation.UiState

/**
 * Observer for cancel results: a failure shows the error modal and a success shows the
 * confirmation modal.
 */
internal class TransactionStateHandler(val fragment: TransactionDetailsFragment ) : (UiState<*>) -> Unit {
    override fun invoke(state: UiState<*>) {
        fragment.handleUiState(state, errorAction = ShowErrorDialog(fragment), successAction = ShowRetryDialog(fragment))
    }
}
