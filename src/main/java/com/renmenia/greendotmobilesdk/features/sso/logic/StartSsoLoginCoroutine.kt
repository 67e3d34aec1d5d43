/*
 * Starts an SSO login by attaching the current device risk session token to the request, then
 * fetches the login token on the login use case's dispatcher.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

import com.renmenia.commonapi.domain.model.auth.request.SsoLoginRequest
import com.renmenia.security.devicerisk.DeviceRiskManager
import com.renmenia.commonapi.domain.model.auth.response.SsoLoginResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

internal class StartSsoLoginCoroutine(val request: SsoLoginRequest, val viewModel: SsoViewModel) {
    suspend fun run(): ApiResult<SsoLoginResponse> {
        // The token is written into the caller's own request object, replacing any earlier value,
        // before the dispatcher switch.
        request.deviceSessionToken = DeviceRiskManager.getDeviceRiskSessionToken()
        return withContext(viewModel.ssoLoginUseCase.dispatcher) {
            viewModel.ssoLoginUseCase.fetchSsoLoginToken(request)
        }
    }
}
