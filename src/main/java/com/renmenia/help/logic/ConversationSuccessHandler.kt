/*
 * Forwards a token response to onSuccess as the query with channel 0; a null token is sent as an
 * empty string.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.communication.ConversationTokenResponse

class ConversationSuccessHandler(
    val onSuccess: (query: String, channelId: Int) -> Unit
) : (ConversationTokenResponse) -> Unit {

    override fun invoke(tokenResponse: ConversationTokenResponse) {
        val token = tokenResponse.token ?: ""
        val channelId = 0
        onSuccess(token, channelId)
    }
}
