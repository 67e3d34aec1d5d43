/*
 * Looks up account details for the current transaction on the view model's dispatcher, pairing the
 * first cached secured-card account's identifier with the transaction's source account id.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import kotlinx.coroutines.withContext

internal suspend fun TransactionDetailsViewModel.getPaymentContinuation() =
    withContext(dispatcher) {
        val accountIdentifier =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                ?: ""
        // An empty sourceAccountId falls back to the transaction's accountId.
        val sourceAccountId =
            transactionDetails?.transaction?.sourceAccountId?.takeIf { it.isNotEmpty() }
                ?: transactionDetails?.transaction?.accountId ?: ""
        transactionsRepository.getAccountDetails(accountIdentifier, sourceAccountId)
    }
