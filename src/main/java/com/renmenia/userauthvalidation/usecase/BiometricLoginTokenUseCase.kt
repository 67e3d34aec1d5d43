/*
 * Fetches the secure token from the auth repository as an ApiResult, switching to the injected
 * dispatcher for the call so callers may invoke it from any coroutine context.
 */
package com.renmenia.userauthvalidation.usecase

import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BiometricLoginTokenUseCase(
    private val authRepository: AuthRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(): ApiResult<SecureTokenResponse> {
        return withContext(dispatcher) {
            authRepository.getSecureToken()
        }
    }
}
