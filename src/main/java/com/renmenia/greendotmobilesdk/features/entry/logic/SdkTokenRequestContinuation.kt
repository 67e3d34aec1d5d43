/*
 * A suspending wrapper that sends the prepared SdkTokenRequest through the view model's SSO token
 * use case and returns its result.
 */
package com.renmenia.greendotmobilesdk.features.entry.logic

import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest

internal class SdkTokenRequestContinuation(
    private val viewModel: GDSdkInitViewModel,
    private val sdkTokenRequest: SdkTokenRequest,
) {
    suspend operator fun invoke() = viewModel.ssoTokenUseCase.fetchSdkToken(sdkTokenRequest)
}
