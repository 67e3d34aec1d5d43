/*
 * Holds one nullable token read from the JSON token key.
 */
package com.renmenia.commonapi.domain.model.communication

import com.google.gson.annotations.SerializedName

data class ConversationTokenResponse(
    @SerializedName("token")
    val token: String? = null,
)
