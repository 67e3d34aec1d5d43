/*
 * Returns the terms list from the stored account's document status and runs on the injected
 * dispatcher. The account id is read from SharedPrefsStore under account_identifier, and
 * CommonApiConfig.countryCode is used when that read yields null. A successful fetchDocumentStatus
 * is narrowed to its terms, and a failure's error is passed through in a new Failure.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetTermsUseCase(
    private val accountRepository: AccountRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): ApiResult<List<Term>> = withContext(dispatcher) {
        val accountIdentifier =
            sharedStorage.read<String>("account_identifier", CommonApiConfig.countryCode)
                ?: CommonApiConfig.countryCode
        when (val result = accountRepository.fetchDocumentStatus(accountIdentifier)) {
            is ApiResult.Success -> ApiResult.Success(result.value.terms)
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }
}
