/*
 * Turns each leave-message response into a channel-id callback, always passing channel 0 without
 * reading the response.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.communication.LeaveMessageResponse

class ConversationEventHandler(
    val onEvent: (channelId: Int) -> Unit
) : (LeaveMessageResponse) -> Unit {

    override fun invoke(it: LeaveMessageResponse) {
        val channelId = 0
        onEvent(channelId)
    }
}
