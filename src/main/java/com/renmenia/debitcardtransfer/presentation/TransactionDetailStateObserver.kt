/*
 * Receives each transaction detail UI state, lets the fragment handle it with the binder as the
 * data renderer, and then records an analytics event.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.debitcardtransfer.event.DebitCardTransactionDetailsEvent
import com.renmenia.debitcardtransfer.logic.DebitCardTransferTransactionDetailViewModel.DebitCardTransferDetailUiData

class TransactionDetailStateObserver(private val fragment: DebitCardTransferTransactionDetailFragment) :
    (UiState<DebitCardTransferDetailUiData>) -> Unit {
    override fun invoke(uiState: UiState<DebitCardTransferDetailUiData>) {
        fragment.handleUiState(uiState = uiState) { TransactionDetailBinder(fragment)(it as DebitCardTransferDetailUiData) }

        // Tracking runs after handleUiState for every delivered state, whatever its kind, but only
        // when the fragment holds a transaction, and results is always set to success.
        fragment.transaction?.let {
            fragment.viewModel.trackEvent(DebitCardTransactionDetailsEvent().apply {
                this.flow = it.flow
                this.transactionType = it.transactionType
                this.results = "success"
            })
        }
    }
}
