/*
 * Response from creating a switch token; vendorName is private, so Kotlin callers can read only
 * vendorToken and switchId.
 */
package com.renmenia.commonapi.domain.model.directdeposit

import com.google.gson.annotations.SerializedName

data class CreateSwitchTokenResponse(
    @SerializedName("vendorToken")
    val vendorToken: String? = null,
    @SerializedName("vendorName")
    private val vendorName: String? = null,
    @SerializedName("switchId")
    val switchId: String? = null,
)
