/*
 * Looks up one terms entry for the stored account: it reads the account id from shared storage,
 * fetches the account's document status and returns the term whose type equals the given
 * TermsDocument value. A repository failure passes through as Failure.
 */
package com.renmenia.settings.domain

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult

class SpecificTermInvokeCoroutine(
    private val dependencies: SpecificTermUseCase,
    private val term: TermsDocument
) {

    suspend operator fun invoke(): ApiResult<Term> {
        // A missing key and a stored value that is not a String both fall back to an empty id.
        val accountId = this@SpecificTermInvokeCoroutine.dependencies.sharedStorage.read(String::class, "account_identifier", "") as? String
            ?: ""
        val response = this@SpecificTermInvokeCoroutine.dependencies.accountRepository.fetchDocumentStatus(accountId)
        return when (response) {
            is ApiResult.Success -> {
                // A successful response with no matching term throws ApiException instead of
                // returning Failure.
                val matched = response.value.terms.find { it.termType == term.value } ?: throw ApiException("Unhandled ApiException")
                ApiResult.Success(matched)
            }

            is ApiResult.Failure -> {
                ApiResult.Failure(response.error)
            }
        }
    }
}
