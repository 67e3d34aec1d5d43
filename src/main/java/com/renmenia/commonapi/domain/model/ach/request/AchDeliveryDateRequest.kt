package com.renmenia.commonapi.domain.model.ach.request

import com.google.gson.annotations.SerializedName

// Information for querying valid delivery dates for an Ach transfer.
data class AchDeliveryDateRequest(
    // The date the scheduled delivery of an Ach transfer.
    @SerializedName("scheduledate")
    val scheduleDate: String? = null,
    // The type of delivery for an Ach transfer.
    @SerializedName("achdeliverytype")
    val achDeliveryType: String? = null,
    // The type of Ach transfer to be sent.
    @SerializedName("achtransfertype")
    val achTransferType: String? = null
)
