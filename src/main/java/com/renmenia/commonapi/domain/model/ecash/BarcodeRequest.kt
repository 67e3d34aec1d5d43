/*
 * Carries the body of a request for a new cash barcode. Gson writes each property under the
 * lowercase JSON key in its @SerializedName, and the nested Geolocation and Recipient types become
 * JSON objects.
 */
package com.renmenia.commonapi.domain.model.ecash

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Request to generate new cash barcode
 * */
data class BarcodeRequest
@JvmOverloads
constructor(
        @SerializedName("amount")
        val amount: BigDecimal?= null,
        @SerializedName("geolocation")
        val geolocation: Geolocation?,
        @SerializedName("memo")
        val memo: String? = null,
        @SerializedName("partnerid")
        val partnerid: String,
        @SerializedName("recipient")
        val recipient: Recipient,
        @SerializedName("transactiontype")
        val transactiontype: String = "0"
) {
    data class Geolocation(
            @SerializedName("latitude")
            val latitude: String,
            @SerializedName("longitude")
            val longitude: String,
    )

    // username defaults to an empty string when not given, while the other name and phone fields
    // may be null.
    data class Recipient(
            @SerializedName("firstname")
            val firstname: String?,
            @SerializedName("lastname")
            val lastname: String?,
            @SerializedName("phonenumber")
            val phonenumber: String?,
            @SerializedName("username")
            val username: String = ""
    )
}
