/*
 * Runs the transaction-detail fetch and its reporting on the view model's dispatcher and returns
 * the same ApiResult.
 */
package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import kotlinx.coroutines.withContext

class LoadDetailDataLambda(
    private val viewModel: VaultTransactionDetailViewModel,
    private val transaction: AccountTransaction,
) {
    /**
     * withContext suspends the caller until the block ends and returns the block's value.
     */
    suspend operator fun invoke()= withContext(viewModel.dispatcher){
        LoadDetailDataReportLambda(
            viewModel,
            transaction
        ).invoke()
    }
}
