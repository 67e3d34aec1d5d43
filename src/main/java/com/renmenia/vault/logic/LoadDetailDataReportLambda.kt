/*
 * Loads one transaction's details for the stored account, sends an analytics event describing the
 * outcome and then hands the unchanged result back to the caller.
 */
package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.event.VaultTransactionDetailReportingEvent

class LoadDetailDataReportLambda(
  private val viewModel: VaultTransactionDetailViewModel,
  private val transaction: AccountTransaction,
) {

  suspend operator fun invoke(): ApiResult<TransactionDetailResponse>{
    // A transaction with no identifier is requested with an empty string instead of being skipped.
    val result = viewModel.transactionsRepository.getAccountDetails(
      viewModel.accountIdentifier,
      transaction.transactionIdentifier
          ?: "")
  // This is the purse number from buildAccountNamePair; it is null when the result carries no
  // data.
  val accountId = result.data?.let { viewModel.buildAccountNamePair(it) }?.second
  viewModel.trackEvent(VaultTransactionDetailReportingEvent().apply {
    // For example, "4321" becomes "Vault - 4321"; with no account the field stays null.
    acctType = accountId
        ?.let { "Vault - $it" }
    resultsDetail = if (result is ApiResult.Success) "success" else "failed"
    // Falls back to the status code when the error body has no code
    code = (result as? ApiResult.Failure)
        ?.let { it.error.firstError?.code ?: it.error.statusCode.toString() }
  })
    return result
  }
}
