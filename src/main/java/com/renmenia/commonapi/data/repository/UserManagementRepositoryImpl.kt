/*
 * Adapts UserApi to SessionRepository: each override calls one endpoint with the country code from
 * CommonApiConfig and returns the requestApiCall result as an ApiResult; no state is kept between
 * calls.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.UserApi
import com.renmenia.commonapi.domain.model.auth.request.UpdatePhoneRequest
import com.renmenia.commonapi.domain.model.auth.response.UpdatePhoneResponse
import com.renmenia.commonapi.domain.model.gateway.ChangeEmailRequest
import com.renmenia.commonapi.domain.model.gateway.ChangeEmailResponse
import com.renmenia.commonapi.domain.model.usermanagement.ReferFriendContentResponse
import com.renmenia.commonapi.domain.repository.SessionRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class UserManagementRepositoryImpl(
    private val api: UserApi
) : SessionRepository {
    override suspend fun createSession(request: UpdatePhoneRequest): ApiResult<UpdatePhoneResponse> {
        return requestApiCall {
            // Read inside the lambda, so each call uses the country code current when it runs.
            api.updatePhoneNumber(CommonApiConfig.countryCode, request)
        }
    }

    override suspend fun getGateway(email: String): ApiResult<ChangeEmailResponse> {
        return requestApiCall {
            // The endpoint takes a request body, so the bare email is wrapped in
            // ChangeEmailRequest.
            api.validateEmail(countryCode = CommonApiConfig.countryCode, request = ChangeEmailRequest(email))
        }
    }

    override suspend fun getCurrentUser(): ApiResult<ReferFriendContentResponse> {
        return requestApiCall {
            // Sends only the country code; no request body.
            api.prefetchReferral(CommonApiConfig.countryCode)
        }
    }
}
