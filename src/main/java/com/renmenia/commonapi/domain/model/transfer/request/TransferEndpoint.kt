/*
 * Gson model for one side of a transfer route, giving its endpoint type, identifier, currency and
 * optional HandleData; every field defaults to null.
 */
package com.renmenia.commonapi.domain.model.transfer.request

import com.google.gson.annotations.SerializedName

data class TransferEndpoint(
    @SerializedName("transferEndPointType")
    val transferEndPointType: String? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("handledata")
    val handleData: HandleData? = null
)
