/*
 * Performs a password change through the owner's authRepository, caches any tokens it returns in
 * the owner's sharedStorage, and returns the repository result unchanged.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse
import com.renmenia.core.data.remote.ApiResult

class ChangePasswordContinuation(
    private val owner: ChangePasswordUseCase,
    private val request: ChangePasswordRequest,
) {
    suspend fun invoke(): ApiResult<ChangePasswordResponse> {
        val result = owner.authRepository.changePassword(request)
        // Each token is written only when present, so a null token skips its write and a result
        // with no data writes nothing.
        result.data?.let { data ->
            data.accessToken?.let { token -> owner.sharedStorage.cache("access_token", token) }
            data.refreshToken?.let { token -> owner.sharedStorage.cache("refresh_token", token) }
        }
        return result
    }
}
