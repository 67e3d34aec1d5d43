/*
 * Success path for the last transactions load: it publishes the fetched list and clears the
 * loading flag raised when the load began.
 */
package com.renmenia.dda.presentation.tile

import com.renmenia.commonapi.domain.model.account.AccountTransaction

internal class LastTransactionsSuccessHandler(private val viewModel: DemandDepositViewModel) : (List<AccountTransaction>) -> Unit {

    override operator fun invoke(transactions: List<AccountTransaction>) {
        viewModel.mutableLastTransactions.postValue(transactions)
        viewModel.loading.postValue(false)
    }
}
