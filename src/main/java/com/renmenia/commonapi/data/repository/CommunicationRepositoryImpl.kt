/*
 * Routes each CommunicationRepository method to one ChatApi call and keeps no state of its own.
 * Every method moves onto the injected dispatcher with withContext, runs its call inside
 * requestApiCall and returns the ApiResult that comes back.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.data.remote.ChatApi
import com.renmenia.commonapi.domain.model.communication.ConversationConfigResponse
import com.renmenia.commonapi.domain.model.communication.ConversationIdResponse
import com.renmenia.commonapi.domain.model.communication.ConversationTokenResponse
import com.renmenia.commonapi.domain.model.communication.EndConversationResponse
import com.renmenia.commonapi.domain.model.communication.LeaveMessageResponse
import com.renmenia.commonapi.domain.model.communication.request.ConversationLeaveMessageRequest
import com.renmenia.commonapi.domain.model.communication.request.EndConversationRequest
import com.renmenia.commonapi.domain.repository.CommunicationRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CommunicationRepositoryImpl(
    private val api: ChatApi,
    private val dispatcher: CoroutineDispatcher
) : CommunicationRepository {

    /**
     * The result comes from getChatConfig, typed as ConversationConfigResponse.
     */
    override suspend fun getCommunicationPreferences(): ApiResult<ConversationConfigResponse> = withContext(dispatcher) {
        requestApiCall { api.getChatConfig() }
    }
    /**
     * Calls startConversation, so the result is that call's ConversationIdResponse.
     */
    override suspend fun getCommunicationTopics(): ApiResult<ConversationIdResponse> = withContext(dispatcher) {
        requestApiCall { api.startConversation() }
    }
    /**
     * The ConversationTokenResponse comes from requestUserToken.
     */
    override suspend fun getCommunicationChannels(): ApiResult<ConversationTokenResponse> = withContext(dispatcher) {
        requestApiCall { api.requestUserToken() }
    }

    /**
     * Passes the EndConversationRequest unchanged to endConversation.
     */
    override suspend fun updateCommunicationPreferences(request: EndConversationRequest): ApiResult<EndConversationResponse> = withContext(dispatcher) {
        requestApiCall { api.endConversation(request) }
    }

    /**
     * Passes the ConversationLeaveMessageRequest unchanged to leaveAgentMessage.
     */
    override suspend fun updateCommunicationTopic(request: ConversationLeaveMessageRequest): ApiResult<LeaveMessageResponse> = withContext(dispatcher) {
        requestApiCall { api.leaveAgentMessage(request) }
    }

}
