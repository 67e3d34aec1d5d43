/*
 * Implements VerificationRepository by forwarding each call to ProfileRemoteSource along with the
 * current CommonApiConfig.countryCode. Every call is wrapped in requestApiCall, which gives the
 * caller an ApiResult instead of the raw response. The country code is read on each call, so
 * changing it in CommonApiConfig affects later requests.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.ProfileRemoteSource
import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleRequest
import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleResponse
import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationDalratixRequest
import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationRequest
import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse
import com.renmenia.commonapi.domain.repository.VerificationRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import okhttp3.RequestBody

class EnrollmentRepositoryImpl(private val api: ProfileRemoteSource) : VerificationRepository {

    override suspend fun enroll(request: ActivateDDALowHurdleRequest): ApiResult<ActivateDDALowHurdleResponse> {
        // Enrollment goes through the profile source's completeEnrollment endpoint, not a separate
        // enrollment source.
        return requestApiCall { api.completeEnrollment(CommonApiConfig.countryCode, request) }
    }

    override suspend fun submitVerification(request: SubmitIDVerificationRequest): ApiResult<VerificationResponse> {
        return requestApiCall { api.submitIdVerification(CommonApiConfig.countryCode, request) }
    }

    /**
     * The document is passed on unchanged as a RequestBody, unlike the other calls, which take typed
     * request models.
     */
    override suspend fun uploadVerificationDocument(document: RequestBody): ApiResult<VerificationResponse> {
        return requestApiCall { api.submitIdVerificationBody(CommonApiConfig.countryCode, document) }
    }

    override suspend fun checkVerification(request: SubmitIDVerificationDalratixRequest): ApiResult<VerificationResponse> {
        // Sends the Dalratix request to its own verification endpoint, and returns the same result
        // type as the other verification calls.
        return requestApiCall { api.submitIdVerificationDalratix(CommonApiConfig.countryCode, request) }
    }
}
