/*
 * Submits a contact verification code on the injected dispatcher and returns the repository result
 * unchanged. When the response has data, it caches a non-blank elevate token as the access token,
 * marks the auth flow completed, refreshes account data and, for profile updates, reloads the user
 * profile.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.auth.request.VerifyCodeRequest
import com.renmenia.commonapi.domain.model.auth.response.VerifyCodeResponse
import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.domain.model.FlowType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VerifyCodeUseCase(
    private val contactVerificationRepository: ContactRepository,
    private val sharedStorage: SharedPrefsStore,
    private val updateDataUseCase: UpdateAccountDataUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    val dispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(request: VerifyCodeRequest): ApiResult<VerifyCodeResponse> =
        withContext(dispatcher) {
            val result = contactVerificationRepository.updateContactInfo(request)
            result.data?.let { data ->
                val elevateToken = data.elevateToken?.takeIf { it.isNotBlank() }
                elevateToken?.let { sharedStorage.cache("access_token", it) }

                sharedStorage.write("is_auth_flow_completed", true)

                // Login passes false, and every other flow key forces a refresh.
                val forceRefresh = request.eventTypeKey != FlowType.LOGIN.key
                updateDataUseCase(forceRefresh).getOrThrow()

                if (request.eventTypeKey == FlowType.PROFILE_UPDATE.key) {
                    getUserProfileUseCase()
                }
            }
            return@withContext result
        }
}
