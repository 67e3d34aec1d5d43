package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Bundles the account repository, shared storage and coroutine dispatcher as constructor
 * properties.
 */
class GetAccountUseCase(
    private val accountRepository: AccountRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher,
) {
    /** Loads the accounts and keeps the first account's last four PAN digits, on this use case's dispatcher. */
    suspend fun loadAndStoreLast4Pan() = withContext(dispatcher) {
        LoadAndStoreLast4PanUseCase(accountRepository, sharedStorage).loadAndStoreLast4PanInvokeAsyncSuspend(this)
    }
}
