/*
 * Gson body that pairs a password with a login token; both default to an empty string rather than
 * null.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

data class ReAuthenticateValidationRequest(
    @SerializedName("password")
    private var password: String? = "",

    @SerializedName("logintoken")
    private var logintoken: String? = ""
)
