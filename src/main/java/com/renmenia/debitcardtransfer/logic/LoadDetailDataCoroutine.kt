/*
 * Fetches one transaction's detail on the view model's dispatcher, using the stored account id and
 * an empty id when the transaction has none.
 */
package com.renmenia.debitcardtransfer.logic

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import kotlinx.coroutines.withContext

suspend fun DebitCardTransferTransactionDetailViewModel.loadDetailData(account: AccountTransaction) = withContext(dispatcher){
    transactionsRepository.getAccountDetails(
        accountId,
        account.transactionId ?: ""
    )
}
