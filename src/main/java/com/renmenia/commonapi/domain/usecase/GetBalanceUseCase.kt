/*
 * Returns balance info for the stored account and runs on the injected dispatcher. The account id
 * is read from SharedPrefsStore under account_identifier, and CommonApiConfig.countryCode is used
 * when that read yields null. A successful AccountRepository.fetchAccount value comes back in a
 * new Success, and a failure comes back as a new Failure with the same error.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetBalanceUseCase(
    private val accountRepository: AccountRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): ApiResult<BalanceInfoResponse> = withContext(dispatcher) {
        val accountIdentifier =
            sharedStorage.read<String>("account_identifier", CommonApiConfig.countryCode)
                ?: CommonApiConfig.countryCode
        when (val result = accountRepository.fetchAccount(accountIdentifier)) {
            is ApiResult.Success -> ApiResult.Success(result.value)
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }
}
