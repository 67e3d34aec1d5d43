/*
 * Holds the shared preferences store, the account repository and a coroutine dispatcher that
 * SpecificTermInvokeCoroutine reads its dependencies from.
 */
package com.renmenia.settings.domain

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class SpecificTermUseCase(
    val sharedStorage: SharedPrefsStore,
    val accountRepository: AccountRepository,
    val dispatcher: CoroutineDispatcher
)
