package com.renmenia.commonapi.domain.model.gateway

import com.google.gson.annotations.SerializedName

/** The new e-mail address to validate for the signed-in user. */
data class ChangeEmailRequest(
    @SerializedName("email")
    val email: String,
)
