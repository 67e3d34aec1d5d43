/*
 * Implements AuthRepository by handing each call to AuthTokenApi and returning the outcome as an
 * ApiResult through requestApiCall. Seven methods put CommonApiConfig.countryCode first in the API
 * call, so callers never pass it. The code reads that value inside the lambda when the call runs.
 * The class keeps no state beyond the injected api and dispatcher, so no method has to be called
 * before another. Only login moves its work onto the injected dispatcher; every other method runs
 * in the caller's coroutine context.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.AuthTokenApi
import com.renmenia.commonapi.domain.model.auth.request.DeleteSecureTokenRequest
import com.renmenia.commonapi.domain.model.auth.request.DeviceTokenRequest
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.commonapi.domain.model.auth.request.LoginWebFlowRequest
import com.renmenia.commonapi.domain.model.auth.request.ReAuthenticateValidationRequest
import com.renmenia.commonapi.domain.model.auth.request.RequestTokenRequest
import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest
import com.renmenia.commonapi.domain.model.auth.request.SsoLoginRequest
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenDeviceResponse
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenIngoResponse
import com.renmenia.commonapi.domain.model.auth.response.DeviceTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.LoginTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.LoginWebFlowResponse
import com.renmenia.commonapi.domain.model.auth.response.RequestTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.SsoLoginResponse
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher is used by login alone, so changing it has no effect on the other methods.
 */
class AuthRepositoryImpl(
    private val api: AuthTokenApi,
    private val dispatcher: CoroutineDispatcher
) : AuthRepository {

    override suspend fun login(
        username: String,
        password: String,
        rememberMe: Boolean
    ): ApiResult<AuthTokenIngoResponse> = withContext(dispatcher) {
        requestApiCall {
            api.getOboToken(
                CommonApiConfig.countryCode,
                username,
                password,
                rememberMe
            )
        }
    }

    /**
     * No arguments and no country code are sent; the Unit type means the ApiResult carries no
     * response body.
     */
    override suspend fun logout(): ApiResult<Unit> = requestApiCall {
        api.logout()
    }

    override suspend fun getSecurityQuestions(): ApiResult<DeviceTokenResponse> {
        // A new request is built on each call from a fixed argument, so no caller input reaches
        // registerDevice.
        val request = DeviceTokenRequest("")
        return requestApiCall {
            api.registerDevice(request)
        }
    }

    /**
     * The username is the only argument passed to deleteDeviceToken, and no country code is added.
     */
    override suspend fun sendPasswordReset(username: String): ApiResult<Unit> = requestApiCall {
        api.deleteDeviceToken(username)
    }

    /**
     * The device token is passed unchanged, and the device response comes back inside the
     * ApiResult.
     */
    override suspend fun verifyPassword(deviceToken: String): ApiResult<AuthTokenDeviceResponse> =
        requestApiCall {
            api.getDeviceToken(deviceToken)
        }

    /**
     * Only the country code is sent; this call takes no caller input.
     */
    override suspend fun getSecureToken(): ApiResult<SecureTokenResponse> = requestApiCall {
        api.createLoginToken(CommonApiConfig.countryCode)
    }

    override suspend fun changePassword(request: ChangePasswordRequest): ApiResult<ChangePasswordResponse> =
        requestApiCall {
            api.changePassword(
                CommonApiConfig.countryCode,
                request
            )
        }

    /**
     * The session token and the request body are forwarded separately, in that order, with no
     * country code.
     */
    override suspend fun submitSecurityAnswers(
        sessionToken: String,
        request: LoginWebFlowRequest
    ): ApiResult<LoginWebFlowResponse> = requestApiCall {
        api.createWebflow(
            sessionToken,
            request
        )
    }

    override suspend fun registerUser(request: SdkTokenRequest): ApiResult<SdkTokenResponse> =
        requestApiCall {
            api.initializeSdk(request)
        }

    override suspend fun updateProfile(request: ReAuthenticateValidationRequest): ApiResult<Unit> =
        requestApiCall {
            api.validateReauthentication(
                CommonApiConfig.countryCode,
                request
            )
        }

    /**
     * The request goes through unchanged and no country code is added.
     */
    override suspend fun getAuthChallenge(request: SsoLoginRequest): ApiResult<SsoLoginResponse> =
        requestApiCall {
            api.loginWithSso(request)
        }

    override suspend fun refreshToken(request: LoginTokenRequest): ApiResult<LoginTokenResponse> =
        requestApiCall {
            api.login(
                CommonApiConfig.countryCode,
                request
            )
        }

    /**
     * The argument order is country code, then resourceUrl, then the request body; changing it
     * would send the values to the wrong parameters.
     */
    override suspend fun enrollDevice(
        resourceUrl: String,
        request: RequestTokenRequest
    ): ApiResult<RequestTokenResponse> = requestApiCall {
        api.requestToken(
            CommonApiConfig.countryCode,
            resourceUrl,
            request
        )
    }

    /**
     * Like updateProfile, this returns no payload and puts the country code ahead of the request
     * body.
     */
    override suspend fun deleteSecureToken(request: DeleteSecureTokenRequest): ApiResult<Unit> =
        requestApiCall {
            api.deleteLoginToken(
                CommonApiConfig.countryCode,
                request
            )
        }
}
