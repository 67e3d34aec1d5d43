/*
 * Request body carrying an account, a device type defaulting to "Mobile", and an optional message.
 */
package com.renmenia.commonapi.domain.model.communication.request

import com.google.gson.annotations.SerializedName

/**
 * Only devicetype is val, so it keeps its constructor value.
 */
data class ConversationLeaveMessageRequest(
    @SerializedName("account") var account: String = "",
    @SerializedName("devicetype") val devicetype: String = "Mobile",
    @SerializedName("message") var message: String? = null
)
