/*
 * Wraps one nullable request token read from the requesttoken key.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class RequestTokenResponse(
    @SerializedName("requesttoken") val requestToken: String? = null
)
