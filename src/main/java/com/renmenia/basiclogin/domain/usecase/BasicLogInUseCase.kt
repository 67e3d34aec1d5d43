/*
 * Logs a user in through a fixed sequence: clear the stored access and refresh tokens, get a
 * device token, enroll the device for a request token, then exchange the login request for tokens
 * and contact details. The shared prefs store holds the shared state, and each step writes tokens
 * or contact data there for later calls. The login response's token type and phone data are mapped
 * to a UserAuthState. Only a fully authenticated result triggers an account data refresh.
 */
package com.renmenia.basiclogin.domain.usecase

import com.renmenia.basiclogin.domain.models.UserAuthState
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.commonapi.domain.model.auth.request.RequestTokenRequest
import com.renmenia.commonapi.domain.model.auth.response.LoginTokenType
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.UUID

class BasicLogInUseCase(
    val authRepository: AuthRepository,
    val sharedStorage: SharedPrefsStore,
    val updateDataUseCase: UpdateAccountDataUseCase,
    val dispatcher: CoroutineDispatcher
) {

    // Reuses a stored device token; only asks the server for a new one when none is stored.
    private suspend fun fetchDeviceToken(): String {
        // A missing or non-string stored value falls back to an empty string, so it is handled the
        // same as a blank token.
        val storedToken = sharedStorage.read(String::class, "device_token", null) as? String ?: ""
        if (storedToken.isNotBlank()) return storedToken
        val token = authRepository.getSecurityQuestions().getOrThrow().deviceToken
        token?.let { sharedStorage.write("device_token", it) }
        // If the server returns no token, nothing is stored and an empty string is returned, so
        // the next call asks the server again.
        return token.orEmpty()
    }

    private suspend fun fetchRequestToken(deviceToken: String, request: RequestTokenRequest): String? =
        authRepository.enrollDevice(deviceToken, request).getOrThrow().requestToken.also {
            it?.let { sharedStorage.cache("access_token", it) }
        }

    private suspend fun fetchLoginToken(loginRequest: LoginTokenRequest): ApiResult<UserAuthState> {
        val response = authRepository.refreshToken(loginRequest)

        // Caching only happens when the response has data, and a new random session id is
        // generated on every login.
        response.data?.let { loginPayload ->
            sharedStorage.cache("cell_phone", loginPayload.cellphone)
            sharedStorage.cache("email_address", loginPayload.email)
            sharedStorage.cache("client_session_id", UUID.randomUUID().toString())
            loginPayload.accessToken?.let { sharedStorage.cache("access_token", it) }
            loginPayload.refreshToken?.let { sharedStorage.cache("refresh_token", it) }

            loginPayload.productCode?.let {
                // The product code goes to the process-wide CommonApiConfig rather than to the
                // store.
                CommonApiConfig.authToken = it
            }
        }

        return response.let {
            when (it) {
                is ApiResult.Success -> {
                    // For example, an MFA token with an empty cellphone gives MFAEmail. With a
                    // phone and a null or false match flag it gives UpdatePhone. Any other token
                    // type gives UserAuthenticated.
                    val authState = when (it.value.tokenType) {
                        LoginTokenType.LOGIN_MFATOKEN -> {
                            if (it.value.cellphone.isNullOrEmpty()) {
                                UserAuthState.MFAEmail
                            } else {
                                if (it.value.isPhoneMatchFound == true) {
                                    UserAuthState.UserPendingAuthentication
                                } else {
                                    UserAuthState.UpdatePhone
                                }
                            }
                        }

                        else -> UserAuthState.UserAuthenticated
                    }
                    ApiResult.Success(authState)
                }
                is ApiResult.Failure -> ApiResult.Failure(it.error)
            }
        }

    }

    suspend operator fun invoke(
        recaptcha: RecaptchaEventType,
        username: String,
        loginRequest: LoginTokenRequest
    ): ApiResult<UserAuthState> = withContext(dispatcher) {
        // Clearing both tokens first keeps a previous session's tokens from surviving into this
        // attempt.
        sharedStorage.cache("access_token", null)
        sharedStorage.cache("refresh_token", null)
        val deviceToken = fetchDeviceToken()

        // The returned request token is ignored here, and the call is made only for its enrollment
        // and caching.
        fetchRequestToken(
            deviceToken,
            RequestTokenRequest(resourceUrl = "token/login", recaptchaToken = username, eventType = recaptcha.eventType)
        )
        val login = fetchLoginToken(loginRequest = loginRequest)
        // The MFA and phone-update states skip the account refresh.
        if (login.data == UserAuthState.UserAuthenticated) {
            // The refresh value is discarded, and only the login result is returned.
            updateDataUseCase().getOrThrow()
        }
        login
    }
}
