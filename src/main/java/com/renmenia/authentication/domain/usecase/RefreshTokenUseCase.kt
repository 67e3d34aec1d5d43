/*
 * Refreshes tokens through AuthRepository on the injected dispatcher, then writes any returned
 * tokens to SharedPrefsStore before handing the unchanged ApiResult back to the caller.
 */
package com.renmenia.authentication.domain.usecase

import com.renmenia.authentication.domain.model.RefreshTokenResponse
import com.renmenia.authentication.domain.repository.AuthRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class RefreshTokenUseCase(
    val repository: AuthRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {

    // Refreshes the session and caches whichever tokens the response carries.
    suspend operator fun invoke(
        token: String,
        clientId: String
    ): ApiResult<RefreshTokenResponse> = withContext(dispatcher) {
        val response = repository.refreshToken(token, clientId)
        // When getData() yields null, nothing is cached.
        response.getData()?.let { tokens ->
            tokens.accessToken?.let { access ->
                sharedStorage.cache("access_token", access)
            }
            // Each token is cached on its own, so a response carrying only one leaves the other
            // key's stored value untouched.
            tokens.refreshToken?.let { refresh ->
                sharedStorage.cache("refresh_token", refresh)
            }
        }
        response
    }
}
