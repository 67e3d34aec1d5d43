/*
 * Combines a user's external bank accounts and debit cards into one ApiResult. Both requests run
 * concurrently on the use case's dispatcher, each outcome goes to analytics, and the result
 * succeeds only when both responses carry data.
 */
package com.renmenia.linkaccount.usecase

import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DebitCardsAndAccountsDataCoroutine(
    private val useCase: ManageCardsAndAccountsUseCase
) {
    suspend operator fun invoke(): ApiResult<Pair<ExternalBankAccountsResponse, GetExternalDebitCardsResponse>> =
        withContext(useCase.dispatcher) {
            // A missing or non-String stored value becomes an empty identifier.
            val accountIdentifier =
                useCase.sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
            try {
                // If either request throws, coroutineScope cancels the other; only ApiException is
                // caught below and turned into a Failure.
                coroutineScope {
                // Debit cards and bank accounts are fetched in parallel
                val debitCardsDeferred = async {
                    useCase.externalCardsRepository.getExternalCard(accountIdentifier)
                }
                val bankAccountsDeferred = async {
                    useCase.achRepository.getAchStatus()
                }
                val accountDetailsResponse = debitCardsDeferred.await().data
                val achBankAccount = bankAccountsDeferred.await().data
                // Awaiting an already completed Deferred again returns its stored result without
                // making a new request.
                useCase.analyticsUtils.trackApiResult(
                    "Linked_cards_accts", "ACH", bankAccountsDeferred.await()
                )
                useCase.analyticsUtils.trackApiResult(
                    "Linked_cards_accts", "IFT", debitCardsDeferred.await()
                )
                if (accountDetailsResponse != null && achBankAccount != null) {
                    // Bank accounts come first in the Pair and debit cards second.
                    ApiResult.Success(Pair(achBankAccount, accountDetailsResponse))
                } else {
                    ApiResult.Failure(ApiException("ach/debit -> API failed"))
                }
                }
            } catch (e: ApiException) {
                ApiResult.Failure(e)
            }
        }
}
