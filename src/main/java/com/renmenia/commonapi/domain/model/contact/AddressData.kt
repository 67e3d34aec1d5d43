/*
 * Mutable address record with camelCase JSON keys, returned inside verification results.
 */
package com.renmenia.commonapi.domain.model.contact

import com.google.gson.annotations.SerializedName

/**
 * Line one, city, state and zip are non-null and default to empty; line two, address type and
 * country code may be null.
 */
data class AddressData(
    @SerializedName("addressLineOne") var addressLineOne: String = "",
    @SerializedName("addressLineTwo") var addressLineTwo: String? = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("state") var state: String = "",
    @SerializedName("zipCode") var zipCode: String = "",
    @SerializedName("addressType") var addressType: String? = "",
    @SerializedName("countryCode") var countryCode: String? = ""
)
