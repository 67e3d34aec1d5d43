/*
 * Declares the gateway calls for fee lookup, transfer creation and transfer assessment, all taking
 * the program code as the first argument.
 */
package com.renmenia.commonapi.data.remote

import com.renmenia.commonapi.domain.model.transfer.request.TransferAssessmentRequest
import com.renmenia.commonapi.domain.model.transfer.request.TransferRequest
import com.renmenia.commonapi.domain.model.transfer.response.TransferAssessmentResponse
import com.renmenia.commonapi.domain.model.transfer.response.TransferFeeInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Money movement between the customer's accounts and vaults, with its fees and assessment. */
interface TransferApi {

    /**
     * The Int transactionCode fills the feeType segment as its decimal text, so 12 gives
     * .../fees/12.
     */
    @GET("baasgateway/v1/api/{programCode}/fees/{feeType}")
    suspend fun getFees(
        @Path("programCode") client: String,
        @Path("feeType") transactionCode: Int,
    ): Response<TransferFeeInfoResponse>

    /**
     * The body is untyped Any, which leaves its decoding to the converter and the caller.
     */
    @POST("baasgateway/v1/api/{programCode}/transfers")
    suspend fun createTransfer(
        @Path("programCode") client: String,
        @Body request: TransferRequest,
    ): Response<Any>

    @POST("baasgateway/v1/api/{programCode}/transfers/assessment")
    suspend fun assessTransfer(
        @Path("programCode") client: String,
        @Body request: TransferAssessmentRequest,
    ): Response<TransferAssessmentResponse>
}
