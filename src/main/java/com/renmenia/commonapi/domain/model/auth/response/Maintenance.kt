/*
 * Holds a nullable disableLogin flag and a message string, both read from JSON.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class Maintenance(
    @SerializedName("disablelogin") val disableLogin: Boolean? = null,
    @SerializedName("message") val message: String? = null
)
