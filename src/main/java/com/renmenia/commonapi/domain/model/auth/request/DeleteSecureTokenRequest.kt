/*
 * Gson request body holding one non-null login token; @Keep keeps code shrinking from removing it.
 */
package com.renmenia.commonapi.domain.model.auth.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteSecureTokenRequest(
    @SerializedName("logintoken")
    val loginToken: String,
)
