/*
 * Supplies the dispute screen's data: loadData runs the use case through launchWithLiveData, which
 * publishes its states into _state for the fragment to observe, and trackEvent logs actions under
 * the Dispute_transaction category.
 */
package com.renmenia.transactions.presentation

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.transactions.domain.model.DisputeTransactionData
import com.renmenia.transactions.domain.usecase.GetDisputeTransactionsDataUseCase
import com.renmenia.transactions.event.TransactionType

class DisputeTransactionViewModel(
    private val useCase: GetDisputeTransactionsDataUseCase,
) : BaseViewModel() {

    private val _state: SingleLiveEvent<UiState<DisputeTransactionData>> = SingleLiveEvent()
    val state: SingleLiveEvent<UiState<DisputeTransactionData>> = _state

    fun loadData() = launchWithLiveData({ useCase() }, _state)

    /**
     * The event name comes from the given type's getType().
     */
    fun trackEvent(disputeType: TransactionType) {
        trackEvent(
            category = "Dispute_transaction",
            eventName = disputeType.getType()
        )
    }

}
