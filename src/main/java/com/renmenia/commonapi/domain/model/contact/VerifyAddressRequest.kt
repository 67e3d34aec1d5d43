/*
 * Address sent for verification, written with all-lowercase JSON keys unlike AddressData's
 * camelCase keys.
 */
package com.renmenia.commonapi.domain.model.contact

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null string defaulting to empty, so any omitted part is sent as "".
 */
data class VerifyAddressRequest(
    @SerializedName("addresslineone") val addressLine1: String = "",
    @SerializedName("addresslinetwo") val addressLine2: String = "",
    @SerializedName("city") val city: String = "",
    @SerializedName("state") val state: String = "",
    @SerializedName("zipcode") val zipcode: String = ""
)
