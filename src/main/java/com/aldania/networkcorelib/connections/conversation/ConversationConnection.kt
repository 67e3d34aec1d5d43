/*
 * Wraps five conversation gateway calls as suspend functions: chat agent settings, conversation
 * id, conversation token, leaving a message and ending a conversation. Each method reads the
 * header map from the inherited getGatewayHeader and passes it, with any request body, to the
 * matching call on the inherited service. It then hands that call to fetch with the response class
 * to decode into. No state is kept between calls, so the methods can run in any order, and the
 * header map is read again on every call.
 */
package com.aldania.networkcorelib.connections.conversation

import com.aldania.networkcorelib.connections.conversation.data.ConversationConfigResponse
import com.aldania.networkcorelib.connections.conversation.data.ConversationIdResponse
import com.aldania.networkcorelib.connections.conversation.data.ConversationLeaveMessageRequest
import com.aldania.networkcorelib.connections.conversation.data.ConversationTokenResponse
import com.aldania.networkcorelib.connections.conversation.data.EndConversationRequest
import com.aldania.networkcorelib.connections.conversation.data.EndConversationResponse
import com.aldania.networkcorelib.connections.conversation.data.LeaveMessageResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class ConversationConnection : GatewayConnection() {

    /**
     * getConversationConfiguration : retrieves the chat agent configuration settings.
     * @return ConversationConfigResponse
     */
    suspend fun getConversationConfiguration(): ConversationConfigResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(service.getChatAgentConfig(headerParams), ConversationConfigResponse::class.java)
    }

    /**
     * getConversationId : retrieves the customer's conversation id.
     * @return ConversationIdResponse
     */
    suspend fun getConversationId(): ConversationIdResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(service.getConversationId(headerParams), ConversationIdResponse::class.java)
    }

    /**
     * getConversationToken : retrieves the customer's conversation token.
     * @return ConversationTokenResponse
     */
    suspend fun getConversationToken(): ConversationTokenResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(service.getConversationToken(headerParams), ConversationTokenResponse::class.java)
    }

    /**
     * leaveMessage : leaves the customer's account information and message.
     * @param account
     * @param message
     * @return LeaveMessageResponse
     */
    suspend fun leaveMessage(account: String, message: String): LeaveMessageResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        // The request is built empty and then filled in, but devicetype cannot be set here because
        // the request class fixes it, so every message goes out with the same device type.
        val leaveMessageRequest = com.aldania.networkcorelib.connections.conversation.data.ConversationLeaveMessageRequest()
        leaveMessageRequest.account = account
        // message is nullable in the request class, but here it is always filled from a non-null
        // argument.
        leaveMessageRequest.message = message
        return fetch(service.leaveMessage(headerParams, leaveMessageRequest), LeaveMessageResponse::class.java)
    }

    /**
     * endConversation : ends the customer's conversation.
     * @param conversationId
     * @param taskId
     * @return EndConversationResponse
     */
    suspend fun endConversation(conversationId: String, taskId: String): EndConversationResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        val endConversationRequest = com.aldania.networkcorelib.connections.conversation.data.EndConversationRequest()
        // The arguments are renamed on the way in: conversationId fills conversationSid and taskId
        // fills taskSid, so the request body carries the Sid names.
        endConversationRequest.conversationSid = conversationId
        endConversationRequest.taskSid = taskId
        return fetch(service.endConversation(headerParams, endConversationRequest), EndConversationResponse::class.java)
    }
}
