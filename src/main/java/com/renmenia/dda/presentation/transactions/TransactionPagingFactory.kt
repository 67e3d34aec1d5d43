/*
 * Each time the pager asks for a source, builds a new paging source for this one search term,
 * wiring in the view model's use case and a tracker for API results.
 */
package com.renmenia.dda.presentation.transactions

import com.renmenia.dda.data.TransactionsPagingSource

internal class TransactionPagingFactory(
    private val viewModel: TransactionSearchViewModel,
    private val query: String
) : Function0<TransactionsPagingSource> {
    override fun invoke(): TransactionsPagingSource {
        return TransactionsPagingSource(
            useCase = viewModel.useCase,
            term = query,
            onStateUpdate = TransactionSearchTracker(viewModel)
        )
    }
}
