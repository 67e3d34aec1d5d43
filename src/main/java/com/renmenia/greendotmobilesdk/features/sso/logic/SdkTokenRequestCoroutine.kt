/*
 * Fetches the SDK token for one request on the token use case's own dispatcher, whatever context
 * the caller runs in.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest
import kotlinx.coroutines.withContext

internal class SdkTokenRequestCoroutine(val viewModel: SsoViewModel, val request: SdkTokenRequest) {
    suspend fun run() = withContext(viewModel.ssoTokenUseCase.dispatcher) {
        viewModel.ssoTokenUseCase.fetchSdkToken(request)
    }
}
