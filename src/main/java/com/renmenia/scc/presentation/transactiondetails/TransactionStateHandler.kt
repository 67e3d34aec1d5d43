/*
 * Routes each cancellation state through handleUiState, showing ShowErrorDialog on failure and
 * ShowRetryDialog on success; ShowRetryDialog also broadcasts a transaction list update.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.core.presentation.UiState

internal class TransactionStateHandler(val fragment: TransactionDetailsFragment ) : (UiState<SccCancelResponse>) -> Unit {
    override fun invoke(state: UiState<SccCancelResponse>) {
        fragment.handleUiState(state, onErrorState = ShowErrorDialog(fragment), onSuccess = ShowRetryDialog(fragment))
    }
}
