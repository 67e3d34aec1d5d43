package com.renmenia.commonapi.domain.model.gateway

import com.google.gson.annotations.SerializedName

/** The gateway's answer to a new e-mail address: its status (the change waits for the code sent to it); failures come back as errors. */
class ChangeEmailResponse(
    @SerializedName("status")
    val status: String? = null,
)
