/*
 * Sends the low-hurdle DDA enrollment request. When it succeeds or returns error code 70216, it
 * switches feature control on for the account identifier read from shared storage. The enrollment
 * result is returned unchanged.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleRequest
import com.renmenia.core.data.remote.ApiResult

class LowHurdleActivationContinuation(
    private val useCase: LowHurdleActivationUseCase,
    private val enrollmentRequest: ActivateDDALowHurdleRequest
) {
    suspend operator fun invoke(): ApiResult<*> {
        val accountId = useCase.sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
        val response = useCase.repository.enroll(enrollmentRequest)
        if (response is ApiResult.Success || response.hasErrorCode(70216)) {
            useCase.featureControl.setFeatureControl(accountId, true, true)
        }
        return response
    }
}
