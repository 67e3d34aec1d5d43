/*
 * Sends each UI state to the fragment's handler, with showError for errors and ApplyItemsAction
 * for success, then logs a tracking event.
 */
package com.renmenia.egift.presentation.transactions

import com.renmenia.core.presentation.UiState
import com.renmenia.egift.event.EGiftTransactionDetailsEvent
import com.renmenia.egift.presentation.transactions.model.TransactionModel

class HandleStateAction(
    private val fragment: EGiftTransactionsDetailsFragment
) : (UiState<List<TransactionModel>>) -> Unit {

    override fun invoke(state: UiState<List<TransactionModel>>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = fragment::showError,
            onSuccess = ApplyItemsAction(fragment)
        )
        // Runs after handleUiState for every state passed in, whichever branch ran, but only when
        // the fragment holds a transaction.
        fragment.transaction?.let {
            fragment.viewModel.trackEvent(EGiftTransactionDetailsEvent().apply {
                this.flow = it.flow
                this.transactionType = it.transactionType
                this.results = "success"
            })
        }
    }
}
