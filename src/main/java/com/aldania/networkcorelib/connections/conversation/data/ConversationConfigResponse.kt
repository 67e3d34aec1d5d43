/*
 * Response body for the chat agent configuration call; every field defaults to null, so a field
 * left unfilled reads as null rather than false or zero.
 */
package com.aldania.networkcorelib.connections.conversation.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class ConversationConfigResponse : GatewayResponse() {
    val leaveAgentMessage: String? = null

    val isLeaveAgentMessageEnabled: Boolean? = null

    val isAgentOnline: Boolean? = null

    val userInactiveInterval: Int? = null

    val hoop: String? = null

    val ewt: Int? = null
}
