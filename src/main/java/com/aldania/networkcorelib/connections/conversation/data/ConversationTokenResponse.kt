/*
 * Response carrying a nullable conversation token beside the GatewayResponse fields.
 */
package com.aldania.networkcorelib.connections.conversation.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class ConversationTokenResponse : GatewayResponse() {
    val token: String? = null
}
