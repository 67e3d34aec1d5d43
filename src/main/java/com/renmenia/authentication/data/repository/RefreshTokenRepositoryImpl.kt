/*
 * Implements AuthRepository's refresh by forwarding the token and clientId to
 * AuthRemoteApi.requestAccessToken, with requestApiCall turning that call into an ApiResult.
 */
package com.renmenia.authentication.data.repository

import com.renmenia.authentication.data.remote.AuthRemoteApi
import com.renmenia.authentication.domain.model.RefreshTokenResponse
import com.renmenia.authentication.domain.repository.AuthRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

internal class RefreshTokenRepositoryImpl(val apiService: AuthRemoteApi) : AuthRepository {

    override suspend fun refreshToken(
        token: String,
        clientId: String
    ): ApiResult<RefreshTokenResponse> {
        // The result is returned as is, and caching of the returned tokens is left to
        // RefreshTokenUseCase.
        return requestApiCall {
            apiService.requestAccessToken(
                token,
                clientId
            )
        }
    }
}
