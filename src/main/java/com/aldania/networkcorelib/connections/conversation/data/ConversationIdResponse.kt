/*
 * Response carrying a nullable conversationSid beside the GatewayResponse fields.
 */
package com.aldania.networkcorelib.connections.conversation.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class ConversationIdResponse : GatewayResponse() {
    val conversationSid: String? = null
}
