/*
 * Performs SSO login and stores the resulting tokens. invoke moves the work onto the injected
 * dispatcher. fetchSsoLoginToken calls getAuthChallenge and, when the result carries data, caches
 * the access and refresh tokens under fixed keys. It then returns the result unchanged.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

import com.renmenia.commonapi.domain.model.auth.request.SsoLoginRequest
import com.renmenia.commonapi.domain.model.auth.response.SsoLoginResponse
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SsoLoginUseCase(
    private val authRepository: AuthRepository,
    private val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(requestSSO: SsoLoginRequest): ApiResult<SsoLoginResponse> =
        withContext(dispatcher) {
            fetchSsoLoginToken(requestSSO)
        }

    /**
     * When called directly rather than through invoke, this runs on the caller's coroutine context
     * instead of the dispatcher.
     */
    suspend fun fetchSsoLoginToken(requestSSO: SsoLoginRequest): ApiResult<SsoLoginResponse> {
        val result = authRepository.getAuthChallenge(requestSSO)
        // With null data, such as on a failed call, nothing is written to storage.
        result.data?.let { data ->
            sharedStorage.cache("access_token", data.accessToken)
            sharedStorage.cache("refresh_token", data.refreshToken)
        }
        return result
    }
}
