package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles the account repository, shared storage and coroutine dispatcher as constructor
 * properties.
 */
class GetAccountUseCase(
    private val accountRepository: AccountRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher,
)
