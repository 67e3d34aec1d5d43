/*
 * Request body for ending a conversation; both Sids are nullable and stay null until set.
 */
package com.aldania.networkcorelib.connections.conversation.data

class EndConversationRequest {
    var conversationSid: String? = null
    var taskSid: String? = null
}
