package com.renmenia.vault.presentation.transactiondetail

import com.renmenia.core.presentation.UiState
import com.renmenia.vault.event.VaultTransactionDetailsEvent

/** Handles each UI state update and tracks a "success" analytics event for the transaction. */
class StateCallback(
    private val fragment: VaultTransactionDetailFragment
) : Function1<UiState<List<Pair<Int, String>>>, Unit> {
    override fun invoke(input: UiState<List<Pair<Int, String>>>) {
        fragment.handleUiState(
            uiState = input,
            onErrorState = fragment::showError2,
            onSuccess = ItemsUpdateCallback(fragment)
        )
        // Tracking runs after handleUiState on every update; nothing is sent when the fragment has
        // no transaction argument.
        val transaction = fragment.getTransaction()
        transaction?.let {
            fragment.viewModel.trackEvent(
                VaultTransactionDetailsEvent().apply {
                    flow = it.flow
                    transactionType = it.transactionType
                    results = "success"
                }
            )
        }
    }
}
