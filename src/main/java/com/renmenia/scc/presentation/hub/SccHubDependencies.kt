/*
 * Holds the account, overdraft and primary card sources, shared preferences storage and a
 * coroutine dispatcher so they can be passed to the hub as one value; it adds no behaviour of its
 * own.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.OverdraftRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class SccHubDependencies(
    val accountRepository: AccountRepository,
    val overdraftRepository: OverdraftRepository,
    val primaryCardUseCase: GetPrimaryCardUseCase,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
)
