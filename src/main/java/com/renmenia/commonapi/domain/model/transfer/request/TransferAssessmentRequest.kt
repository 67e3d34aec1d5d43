/*
 * Gson request body for a transfer assessment. Its fields and JSON keys match TransferRequest's
 * exactly, and the amount and both endpoints sit in the nested TransferRoute.
 */
package com.renmenia.commonapi.domain.model.transfer.request

import com.google.gson.annotations.SerializedName

data class TransferAssessmentRequest (
        @SerializedName("transfertype")
        val transferType: String? = null,
        @SerializedName("transferauthorizationtype")
        val transferAuthorizationType: String? = null,
        @SerializedName("initiator")
        val initiator: String? = null,
        @SerializedName("transferroute")
        val transferRoute: TransferRoute? = null
)
