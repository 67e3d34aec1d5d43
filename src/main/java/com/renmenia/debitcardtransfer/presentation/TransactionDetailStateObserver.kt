package com.renmenia.debitcardtransfer.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.debitcardtransfer.event.DebitCardTransactionDetailsEvent

class TransactionDetailStateObserver(private val fragment: DebitCardTransferTransactionDetailFragment) :
    (UiState) -> Unit {
    override fun invoke(uiState: UiState) {
        // A new binder is created for each delivered state.
        fragment.handleUiState(uiState = uiState, binder = TransactionDetailBinder(fragment))

        // Runs after handleUiState for every delivered state, and is skipped when transaction is
        // null.
        fragment.transaction?.let {
            fragment.viewModel.trackEvent(DebitCardTransactionDetailsEvent().apply {
                this.flow = it.flow
                this.transactionType = it.transactionType()
                this.results = "success"
            })
        }
    }
}
