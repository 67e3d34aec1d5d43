/*
 * Suspending version of the account load. It awaits fetchAccounts and returns that ApiResult
 * unchanged, while apply updates AccountCache and the "LAST4PAN" entry as side effects.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.account.DdaAccountResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.remote.ApiResult

// Caches the account response and stores the first account's last four PAN digits.
suspend fun LoadAndStoreLast4PanUseCase.loadAndStoreLast4PanInvokeSuspend(): ApiResult<DdaAccountResponse> =
    accountRepository.fetchAccounts().apply {
        this.data?.let {
            it.accounts?.firstOrNull()?.let {
                // Stores this.data, which is the whole response. The inner it here is only the
                // first account.
                AccountRepository.AccountCache.accounts = this.data
                it.last4Pan?.let {
                    sharedStorage.cache("LAST4PAN", it)
                }
            }
        }

    }
