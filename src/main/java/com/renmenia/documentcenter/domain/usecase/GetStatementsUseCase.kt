/*
 * Groups the repository, the shared storage that holds the fallback account identifier, and the
 * dispatcher for GetStatementsCoroutine.
 */
package com.renmenia.documentcenter.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class GetStatementsUseCase constructor(
    val accountRepository: AccountRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
)
