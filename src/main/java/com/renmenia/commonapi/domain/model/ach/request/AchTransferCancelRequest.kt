package com.renmenia.commonapi.domain.model.ach.request

import com.google.gson.annotations.SerializedName

// Information for canceling an ach transfer.
data class AchTransferCancelRequest(
    // Reference Id of the transfer.
    @SerializedName("transferidentifier")
    val transferidentifier: String? = null
)
