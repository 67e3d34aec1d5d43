/*
 * Conversation settings read from JSON, with every field nullable so that a missing key leaves
 * null.
 */
package com.renmenia.commonapi.domain.model.communication

import com.google.gson.annotations.SerializedName

data class ConversationConfigResponse(
    @SerializedName("hoop")
    val hoop: String? = null,
    @SerializedName("isAgentOnline")
    val isAgentOnline: Boolean? = null,
    @SerializedName("ewt")
    val ewt: Int? = null,
    @SerializedName("isLeaveAgentMessageEnabled")
    val isLeaveAgentMessageEnabled: Boolean? = null,
    @SerializedName("leaveAgentMessage")
    val leaveAgentMessage: String? = null,
    @SerializedName("userInactiveInterval")
    val userInactiveInterval: Int? = null
)
