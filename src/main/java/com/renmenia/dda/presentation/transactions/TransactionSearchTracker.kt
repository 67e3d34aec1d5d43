/*
 * Forwards each API result that the paging source reports to the view model's analytics, under the
 * "Transaction_search" name.
 */
package com.renmenia.dda.presentation.transactions

import com.renmenia.core.data.remote.ApiResult

internal class TransactionSearchTracker(
    private val viewModel: TransactionSearchViewModel
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>) {
        viewModel.analytics.trackApiResult("Transaction_search", null, result)
    }
}
