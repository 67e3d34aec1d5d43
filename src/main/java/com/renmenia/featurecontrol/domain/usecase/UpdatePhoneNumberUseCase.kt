package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.SessionRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Exposes its repository and store for UpdatePhoneNumberContinuation, which does the work.
 */
class UpdatePhoneNumberUseCase(
    val userManagementRepository: SessionRepository,
    val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
) {}
