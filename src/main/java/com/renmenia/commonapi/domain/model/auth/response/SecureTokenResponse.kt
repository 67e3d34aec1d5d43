/*
 * Wraps one nullable login token read from the logintoken key.
 */
package com.renmenia.commonapi.domain.model.auth.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SecureTokenResponse constructor(
    @SerializedName("logintoken") val loginToken: String? = null
)
