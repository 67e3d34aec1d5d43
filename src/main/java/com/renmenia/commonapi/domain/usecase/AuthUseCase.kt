/*
 * Passes a password-change request straight to the auth repository and returns its ApiResult
 * unchanged, without switching to the held dispatcher or reading or writing the shared-preferences
 * store it is given.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The password change through the repository; callers switch to [dispatcher] themselves.
 */
class AuthUseCase(
    private val authRepository: AuthRepository,
    private val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Any thread switch must already have happened, since this call runs on the caller's context.
     */
    suspend fun execute(request: ChangePasswordRequest): ApiResult<ChangePasswordResponse> =
        authRepository.changePassword(request)
}
