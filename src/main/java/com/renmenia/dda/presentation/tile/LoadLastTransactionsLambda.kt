/*
 * Fetches the last transactions on the use case's own dispatcher, with getLastTransactions given
 * null.
 */
package com.renmenia.dda.presentation.tile

import kotlinx.coroutines.withContext

internal class LoadLastTransactionsLambda(private val viewModel: DemandDepositViewModel) {

    suspend operator fun invoke() = withContext(viewModel.getAccountTransactionsUseCase.dispatcher) {
        viewModel.getAccountTransactionsUseCase.getLastTransactions(null)
    }

}
