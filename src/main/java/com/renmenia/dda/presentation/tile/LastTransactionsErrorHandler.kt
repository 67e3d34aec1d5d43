/*
 * Failure path for the last transactions load: it shows an empty list and clears loading.
 */
package com.renmenia.dda.presentation.tile

internal class LastTransactionsErrorHandler(private val viewModel: DemandDepositViewModel) : (Throwable) -> Unit {

    override operator fun invoke(t: Throwable) {
        viewModel.mutableLastTransactions.postValue(listOf())
        viewModel.loading.postValue(false)
    }
}
