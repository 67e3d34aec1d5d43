package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.ProfileRemoteSource
import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleRequest
import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleResponse
import com.renmenia.commonapi.domain.model.verification.request.DalratixIdVerificationRequest
import com.renmenia.commonapi.domain.model.verification.request.SubmitIdVerificationRequest
import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse
import com.renmenia.commonapi.domain.repository.VerificationRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import okhttp3.c0

/**
 * Every call sends CommonApiConfig.countryCode as read when the call runs, so changing it affects
 * later requests. Each call is wrapped in requestApiCall and returned as an ApiResult.
 */
class EnrollmentRepositoryImpl(private val api: ProfileRemoteSource) : VerificationRepository {

    override suspend fun enroll(request: ActivateDDALowHurdleRequest): ApiResult<ActivateDDALowHurdleResponse> {
        return requestApiCall { api.activateDdaLowHurdle(CommonApiConfig.countryCode, request) }
    }

    override suspend fun submitVerification(request: SubmitIdVerificationRequest): ApiResult<VerificationResponse> {
        return requestApiCall { api.submitIdVerificationDebug(CommonApiConfig.countryCode, request) }
    }

    /**
     * The document is passed on unchanged as a c0 body, unlike the other calls, which take typed
     * request models.
     */
    override suspend fun uploadVerificationDocument(document: c0): ApiResult<VerificationResponse> {
        return requestApiCall { api.submitIdVerification(CommonApiConfig.countryCode, document) }
    }

    override suspend fun submitIDVerificationDalratix(request: DalratixIdVerificationRequest): ApiResult<VerificationResponse> {
        return requestApiCall { api.submitIdVerificationDalratix(CommonApiConfig.countryCode, request) }
    }
}
