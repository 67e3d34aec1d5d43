/*
 * Carries the card and identity details sent to activate the account: card number, CVV, expiry
 * date, SSN, date of birth and ATM PIN. Only DOB uses an uppercase JSON key.
 */
package com.renmenia.commonapi.domain.model.enrollment

import com.google.gson.annotations.SerializedName

data class ActivateDDALowHurdleRequest(
        @SerializedName("pan")
        val pan: String,
        @SerializedName("cvv")
        val cvv: String,
        @SerializedName("expirationdate")
        val expirationdate: String,
        @SerializedName("ssn")
        val ssn: String,
        @SerializedName("DOB")
        val DOB: String,
        @SerializedName("atmPin")
        val atmPin: String
)
