package com.renmenia.vault.presentation.transactiondetail

import com.renmenia.core.presentation.UiState
import com.renmenia.vault.event.VaultTransactionDetailsEvent

/** Handles each UI state update and tracks a "success" analytics event for the transaction on success states. */
class StateCallback(
    private val fragment: VaultTransactionDetailFragment
) : Function1<UiState<List<Pair<Int, String>>>, Unit> {
    override fun invoke(input: UiState<List<Pair<Int, String>>>) {
        fragment.handleUiState(
            uiState = input,
            onErrorState = fragment::showErrorState,
            onSuccess = { items: List<Pair<Int, String>> ->
                ItemsUpdateCallback(fragment).invoke(items)
                // Tracking runs only for success states; nothing is sent when the fragment has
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
        )
    }
}
