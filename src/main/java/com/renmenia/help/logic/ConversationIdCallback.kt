/*
 * Hands the response's conversationSid, or an empty string when null, to the callback with code 0.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.communication.ConversationIdResponse

class ConversationIdCallback(private val callback: (String, Int) -> Unit) : Function1<ConversationIdResponse, Unit> {
    override fun invoke(it: ConversationIdResponse) = callback(it.conversationSid.orEmpty(), 0)
}
