/*
 * Request body naming the conversation and task to end; both default to null.
 */
package com.renmenia.commonapi.domain.model.communication.request

import com.google.gson.annotations.SerializedName

data class EndConversationRequest(
    @SerializedName("conversationSid") var conversationSid: String? = null,
    @SerializedName("taskSid") var taskSid: String? = null
)
