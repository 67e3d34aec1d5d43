/*
 * Holds a token read from JSON and overrides the generated toString.
 */
package com.renmenia.commonapi.domain.model.communication

import com.google.gson.annotations.SerializedName

data class EndConversationResponse(
    @SerializedName("token")
    val token: String? = null,
) {
    /**
     * Prints the token value under a conversationSid label instead of the data-class format.
     */
    override fun toString(): String {
        return "EndConversationResponse(conversationSid=${this.token})"
    }
}
