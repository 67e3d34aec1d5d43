/*
 * Runs UpdatePhoneNumberContinuation on the injected dispatcher. The repository and store are
 * public so that the continuation can use them.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.SessionRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.commonapi.domain.model.auth.request.UpdatePhoneRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdatePhoneNumberUseCase(
    val userManagementRepository: SessionRepository,
    val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Returns the createSession result; by the time it returns, the phone number and tokens have
     * already been cached when data was present.
     */
    suspend operator fun invoke(request: UpdatePhoneRequest) =
        withContext(dispatcher) { UpdatePhoneNumberContinuation(this@UpdatePhoneNumberUseCase, request)() }
}
