package com.renmenia.commonapi.domain.model.ach.request

import com.google.gson.annotations.SerializedName

// Information for querying transfer assessment for amount a user can ach transfer.
data class AchTransferAssessmentRequest(
    // Reference id for the bank account linked to the user.
    @SerializedName("bankaccountreferenceid")
    val bankAccountReferenceId: String? = null,
    @SerializedName("transfertype")
    val transferType: String? = null
)
