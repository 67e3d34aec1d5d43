/*
 * Creates a session for a new phone number. When the response carries data, it caches the number
 * and any non-blank access and refresh tokens.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.auth.request.UpdatePhoneRequest
import com.renmenia.commonapi.domain.model.auth.response.UpdatePhoneResponse
import com.renmenia.core.data.remote.ApiResult

class UpdatePhoneNumberContinuation(
	private val useCase: UpdatePhoneNumberUseCase,
	private val request: UpdatePhoneRequest
) {
	/**
	 * The session result is returned unchanged. A null or blank token leaves that cached key as it
	 * was, and a response without data caches nothing.
	 */
	suspend operator fun invoke(): ApiResult<UpdatePhoneResponse?> =
		useCase.userManagementRepository.createSession(request).also { session ->
			session.data?.let {
				useCase.sharedStorage.cache("cell_phone", request.phoneNumber)
				it.accessToken?.let { token ->
					if (token.isNotBlank())
						useCase.sharedStorage.cache("access_token", token)
				}
				it.refreshToken?.let { token ->
					if (token.isNotBlank())
						useCase.sharedStorage.cache("refresh_token", token)
				}
			}
		}

}
