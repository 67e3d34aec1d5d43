/*
 * Starts an async account fetch in the caller's scope and returns its Deferred. The caches are
 * updated only when at least one account comes back.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun LoadAndStoreLast4PanUseCase.loadAndStoreLast4PanInvokeAsyncSuspend(lifecycleScope: CoroutineScope) =
    lifecycleScope.async {
        accountRepository.fetchAccounts().data?.let { response ->
            response.accounts?.firstOrNull()?.let {
                AccountRepository.AccountCache.accounts = response
                // If last4Pan is missing, the account cache has still been replaced.
                it.last4Pan?.let {
                    sharedStorage.cache("LAST4PAN", it)
                }
            }
        }
    }
