/*
 * Holds the rule identifier from the JSON key ruleid, or null if it is absent.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class SccAutoPayResponse(
    @SerializedName("ruleid") val ruleid: String? = null
)
