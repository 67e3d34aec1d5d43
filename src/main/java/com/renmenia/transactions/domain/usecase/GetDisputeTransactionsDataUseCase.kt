/*
 * Loads the data for disputing a transaction: the account's document status and the Contact Us
 * data are fetched concurrently on the injected dispatcher, the deposit and dispute terms are
 * picked from the documents, and all three are wrapped in ApiResult.Success.
 */
package com.renmenia.transactions.domain.usecase

import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.FaqRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.transactions.domain.model.DisputeTransactionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetDisputeTransactionsDataUseCase(
    private val sharedStorage: SharedPrefsStore,
    private val accountRepository: AccountRepository,
    private val contactUsRepository: FaqRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): ApiResult<DisputeTransactionData> =
        withContext(dispatcher) {
            // The safe cast and elvis keep accountId non-null when the stored value is missing or
            // not a String.
            val accountId = (sharedStorage.read(String::class, "account_identifier", "") as? String) ?: ""

            // Filter out needed documents' refs.
            var depositTermRef: Term? = null
            var disputeTermRef: Term? = null

            // Run both requests concurrently.
            val documentStatusDeferred = async { accountRepository.fetchDocumentStatus(accountId) }
            val contactUsDeferred = async { contactUsRepository.getFaqCategories() }

            // If the document result's getOrThrow throws, the scope fails and the still-running
            // Contact Us request is cancelled with it.
            documentStatusDeferred.await().getOrThrow()
                .terms.forEach { term ->
                    if (term.termType == TermsDocument.DEPOSIT_ACCOUNT_AGREEMENT.value) {
                        // A later term of the same type overwrites an earlier one, and a type with
                        // no match stays null.
                        depositTermRef = term
                    } else if (term.termType == TermsDocument.DISPUTE_FORM.value) {
                        disputeTermRef = term
                    }
                }

            val contactUsResponse = contactUsDeferred.await().getOrThrow()

            // Only Success is built here; failures leave through exceptions instead.
            ApiResult.Success(
                DisputeTransactionData(
                    depositTerm = depositTermRef,
                    disputeTerm = disputeTermRef,
                    contactUsResponse = contactUsResponse
                )
            )
        }
}
