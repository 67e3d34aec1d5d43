/*
 * Submits a string for the Dalratix channel through the shared submission flow and reports IDV
 * analytics events for it. The base flow calls submit, then onSuccess or onError, and each reports
 * an attempted event with its outcome. If nothing was reported by the time the view model is
 * cleared, onCleared sends a non-attempted event instead. The cause is read when an event is
 * built, so setCause must run before reporting for it to appear.
 */
package com.renmenia.verification.idv.logic

import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationDalratixRequest
import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse
import com.renmenia.commonapi.domain.repository.VerificationRepository
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.UiState
import com.renmenia.security.devicerisk.DeviceRiskManager
import com.renmenia.verification.event.IdVerificationReportingEvent

class DalratixInstructionViewModel(
    private val verificationRepository: VerificationRepository,
    val configUseCase: SdkConfigurationUseCase
) : IdvCommonViewModel<String>() {

    private var cause: String = ""
    /**
     * Set by every report, so onCleared sends its fallback event only when nothing was reported
     * earlier.
     */
    private var reported: Boolean = false

    override suspend fun submit(param: String): ApiResult<VerificationResponse> {
        // A device risk session token is attached to each request alongside the caller's string.
        val deviceRiskSessionToken = DeviceRiskManager.getDeviceRiskSessionToken()
        val request = SubmitIDVerificationDalratixRequest(param, deviceRiskSessionToken)
        return verificationRepository.checkVerification(request)
    }

    override fun onSuccess() {
        reportDalratixEvent(true, apiResult = "success")
    }

    override fun onError(error: UiState.ErrorState) {
        reportDalratixEvent(true, apiResult = "api_failed", errorCode = error.errorResponse.getFirstErrorCode())
    }

    fun setCause(cause: String) {
        this.cause = cause
    }

    /**
     * Result and error code are written only for attempted events; onCleared passes false, so its
     * event carries just attempted, cause and channel.
     */
    fun reportDalratixEvent(attempted: Boolean, apiResult: String = "", errorCode: String = "") {
        reported = true
        val event = IdVerificationReportingEvent()
        event.attempted = attempted
        event.cause = cause
        event.channel = "dalratix"
        if (attempted) {
            event.results = apiResult
            event.code = errorCode
        }
        trackEvent(event)
    }

    override fun onCleared() {
        if (!reported) {
            reportDalratixEvent(false, "", "")
        }
        super.onCleared()
    }
}
