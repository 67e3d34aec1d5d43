/*
 * Loads one account's last transactions through the view model's use case, running the call on the
 * dispatcher that the use case provides.
 */
package com.renmenia.scc.presentation.tiles

import kotlinx.coroutines.withContext

class LoadLastTransactionsCoroutine(
    private val viewModel: SCCTileViewModel,
    private val accountId: String
) {
    suspend operator fun invoke() =
        with(viewModel.getAccountTransactionsUseCase) {
            withContext(dispatcher) {
                getLastTransactions(accountId)
            }
        }
}
