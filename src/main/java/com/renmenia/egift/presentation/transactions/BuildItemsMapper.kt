package com.renmenia.egift.presentation.transactions

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.egift.presentation.transactions.model.TransactionModel

/**
 * Binds the transaction so the response can be mapped by a one-argument function. That is the form
 * launchTransformed takes as its transform.
 */
class BuildItemsMapper(
    private val viewModel: TransactionDetailsViewModel,
    private val account: AccountTransaction
) : (TransactionDetailResponse) -> List<TransactionModel> {

    override fun invoke(details: TransactionDetailResponse): List<TransactionModel> {
        return viewModel.buildItems(details, account)
    }
}
