/*
 * Fetches account details on the given dispatcher, stores any returned data in the shared
 * AccountCache, and returns the response unchanged.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetAccountDetailsUseCase(
    private val accountRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() = withContext(dispatcher) {
        accountRepository.fetchAccountDetails().also { accountResponse ->
            accountResponse.data?.let {
                AccountRepository.AccountCache.account = it
            }
        }
    }
}
