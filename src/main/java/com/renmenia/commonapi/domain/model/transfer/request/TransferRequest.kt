/*
 * Gson request body for a transfer, carrying type, authorization type and initiator strings plus a
 * TransferRoute; every field is nullable and defaults to null.
 */
package com.renmenia.commonapi.domain.model.transfer.request

import com.google.gson.annotations.SerializedName

data class TransferRequest(
        @SerializedName("transfertype")
        val transferType: String? = null,
        @SerializedName("transferauthorizationtype")
        val transferAuthorizationType: String? = null,
        @SerializedName("initiator")
        val initiator: String? = null,
        @SerializedName("transferroute")
        val transferRoute: TransferRoute? = null
)
