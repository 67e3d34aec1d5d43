/*
 * Routes each reload state through the fragment's handleUiState, pairing ReloadOnErrorAction for
 * errors with UpdateItemsCallback for success, both of which end by hiding the progress indicator.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.core.presentation.UiState

internal class ReloadStateHandler(val fragment: TransactionDetailsFragment) : (UiState<TransactionDetailResponse>) -> Unit {
    override fun invoke(state: UiState<TransactionDetailResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ReloadOnErrorAction(fragment),
            onSuccess = UpdateItemsCallback(fragment)
        )
    }
}
