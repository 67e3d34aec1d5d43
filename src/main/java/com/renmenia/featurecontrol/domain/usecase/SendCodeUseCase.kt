/*
 * Supplies SendCodeContinuation with the contact repository it calls and the store where it caches
 * the access token.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class SendCodeUseCase(
    val contactVerificationRepository: ContactRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
)
