/*
 * Response for the direct deposit form, holding one nullable output string.
 */
package com.renmenia.commonapi.domain.model.directdeposit

import com.google.gson.annotations.SerializedName

data class DirectDepositFormResponse(
    @SerializedName("output")
    val output: String? = null,
)
