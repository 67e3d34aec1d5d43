/*
 * Holds the cancelled flag from the response; it is false when the key is missing.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class SccCancelResponse(
    @SerializedName("cancelled") val cancelled: Boolean? = false
)
