/*
 * Address verification outcome: candidate addresses, a match level, a validity flag and a status.
 */
package com.renmenia.commonapi.domain.model.contact

import com.google.gson.annotations.SerializedName

/**
 * A plain class with no generated equals or copy; addressStatus is read from the lowercase key
 * "addressstatus".
 */
class AddressVerificationResult(
    @SerializedName("addresses") val addresses: List<AddressData>? = null,
    @SerializedName("matchLevel") val matchLevel: String = "",
    @SerializedName("isValidAddress") val isValidAddress: Boolean = false,
    @SerializedName("addressstatus") val addressStatus: String = ""
)
