/*
 * Uploads an ID document request body through the shared submission flow and sends two analytics
 * records on each outcome. One is an IDV event on the idology channel, and the other is an
 * IDV_Upload event of type submit. The cause set through setCause is copied into every IDV event
 * when it is built. Unlike the Dalratix model, it sends no fallback event when nothing is
 * submitted.
 */
package com.renmenia.verification.idv.logic

import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse
import com.renmenia.commonapi.domain.repository.VerificationRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.UiState
import com.renmenia.verification.event.IdVerificationReportingEvent
import okhttp3.RequestBody

class IdvViewModel(
    val verificationRepository: VerificationRepository,
) : IdvCommonViewModel<RequestBody>() {

    private var cause: String = ""

    override suspend fun submit(param: RequestBody): ApiResult<VerificationResponse> {
        return verificationRepository.uploadVerificationDocument(param)
    }

    override fun onSuccess() {
        reportVerificationEvent(results = "success", attempted = true)
        logUploadEvent(apiResult = "success", type = "submit")
    }

    override fun onError(error: UiState.ErrorState) {
        // On failure both records carry the first error code from the error response.
        reportVerificationEvent(results = "failed", code = error.errorResponse.getFirstErrorCode(), attempted = true)
        logUploadEvent(apiResult = "failed", type = "submit", errorCode = error.errorResponse.getFirstErrorCode())
    }

    fun logUploadEvent(apiResult: String = "", type: String = "", errorCode: String = "") {
        analytics.trackEvent("IDV_Upload", type, apiResult, errorCode)
    }

    fun reportVerificationEvent(results: String = "", code: String = "", attempted: Boolean = true) {
        val event = IdVerificationReportingEvent()
        event.attempted = attempted
        event.cause = cause
        event.channel = "idology"
        // With attempted false, the results and code arguments are ignored and stay unset.
        if (attempted) {
            event.results = results
            event.code = code
        }
        trackEvent(event)
    }

    fun setCause(cause: String) {
        this.cause = cause
    }
}
