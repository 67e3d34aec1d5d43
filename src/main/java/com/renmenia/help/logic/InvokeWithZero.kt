/*
 * Ignores the end conversation response and always calls the callback with 0.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.communication.EndConversationResponse

class InvokeWithZero(private val callback: (Int) -> Unit) : Function1<EndConversationResponse, Unit> {
    override fun invoke(it: EndConversationResponse) = callback(0)
}
