package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore

/** Loads the accounts, caches them and keeps the first account's last four PAN digits. */
class LoadAndStoreLast4PanUseCase(
    val accountRepository: AccountRepository,
    val sharedStorage: SharedPrefsStore,
) {
    suspend operator fun invoke() = loadAndStoreLast4PanInvokeSuspend()
}
