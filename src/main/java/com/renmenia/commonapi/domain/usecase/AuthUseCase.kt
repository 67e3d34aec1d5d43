package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Declares no members beyond the repository, preference store and dispatcher.
 */
class AuthUseCase(
    private val authRepository: AuthRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
)
