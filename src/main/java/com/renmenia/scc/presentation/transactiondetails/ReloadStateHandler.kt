package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.core.presentation.UiState

/**
 * Observer for detail reloads: a success refreshes the adapter rows, and a failure only hides
 * progress.
 */
internal class ReloadStateHandler(val fragment: TransactionDetailsFragment) : (UiState<*>) -> Unit {
    override fun invoke(state: UiState<*>) {
        fragment.handleUiState(
            uiState = state,
            errorAction = ReloadOnErrorAction(fragment),
            successAction = UpdateItemsCallback(fragment)
        )
    }
}
