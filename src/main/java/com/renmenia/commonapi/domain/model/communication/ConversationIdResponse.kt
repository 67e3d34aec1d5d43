/*
 * Carries the conversationSid read from JSON; it is null when the key is absent.
 */
package com.renmenia.commonapi.domain.model.communication

import com.google.gson.annotations.SerializedName

data class ConversationIdResponse(
    @SerializedName("conversationSid")
    val conversationSid: String? = null,
)
