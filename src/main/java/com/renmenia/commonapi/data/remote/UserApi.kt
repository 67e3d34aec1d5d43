/*
 * Declares three gateway calls for the signed-in user: a PUT that replaces the phone number, a
 * POST that validates a new e-mail address, and a body-less POST that fetches referral content.
 */
package com.renmenia.commonapi.data.remote

import com.renmenia.commonapi.domain.model.auth.request.UpdatePhoneRequest
import com.renmenia.commonapi.domain.model.auth.response.UpdatePhoneResponse
import com.renmenia.commonapi.domain.model.gateway.ChangeEmailRequest
import com.renmenia.commonapi.domain.model.gateway.ChangeEmailResponse
import com.renmenia.commonapi.domain.model.usermanagement.ReferFriendContentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The signed-in user's phone number, e-mail address and referral content. */
interface UserApi {

    @PUT("baasgateway/v1/api/{programCode}/user/phonenumber")
    suspend fun updatePhoneNumber(
        @Path("programCode") countryCode: String,
        @Body request: UpdatePhoneRequest,
    ): Response<UpdatePhoneResponse>

    @POST("baasgateway/v1/api/{programCode}/email/validate")
    suspend fun validateEmail(
        @Path("programCode") countryCode: String,
        @Body request: ChangeEmailRequest,
    ): Response<ChangeEmailResponse>

    @POST("baasgateway/v1/api/{programCode}/user/referral/prefetch")
    suspend fun prefetchReferral(
        @Path("programCode") countryCode: String,
    ): Response<ReferFriendContentResponse>
}
