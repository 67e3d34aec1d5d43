/*
 * Maps a conversation config response to ConversationConfigs with status 200 for the callback,
 * defaulting a missing ewt to 0 and missing support hours and leave message to empty strings.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.communication.ConversationConfigResponse
import com.aldania.conversationsdk.base.ConversationConfigs

class ConversationConfigMapper(private val callback: (ConversationConfigs) -> Unit) :
    Function1<ConversationConfigResponse, Unit> {
    override fun invoke(it: ConversationConfigResponse) = callback(
        ConversationConfigs(200)
            .setConversationEwtTime(it.ewt ?: 0)
            .setConversationSupportHours(it.hoop.orEmpty())
            .setChatAgentSupported(it.isAgentOnline)
            .setLeaveMessageSupported(it.isLeaveAgentMessageEnabled)
            .setUserInactiveInterval(it.userInactiveInterval?.toString().orEmpty())
            .setLeaveAgentMessage(it.leaveAgentMessage.orEmpty())
    )
}
