/*
 * Sends a verification code request and returns the repository's response unchanged. Any elevate
 * token in the response is cached as the access token.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.auth.request.SendCodeRequest
import com.renmenia.commonapi.domain.model.auth.response.SendCodeResponse
import com.renmenia.core.data.remote.ApiResult

class SendCodeContinuation(
    private val useCase: SendCodeUseCase,
    private val request: SendCodeRequest,
) {
    suspend operator fun invoke(): ApiResult<SendCodeResponse> {
        val response = useCase.contactVerificationRepository.sendVerificationCode(request)
        val sendCodeResponse = response.data

        // A null response body, a null token or a blank token leaves the stored access token as it
        // was.
        sendCodeResponse?.elevateToken?.let { token ->
            if (token.isNotBlank()) {
                useCase.sharedStorage.cache("access_token", token)
            }
        }
        return response
    }
}
