/*
 * Declares five Kotlin suspend calls on communication data. The three fetches take only the
 * Continuation, and the two updates send a request body and get a typed response back, all wrapped
 * in ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.communication.ConversationConfigResponse;
import com.renmenia.commonapi.domain.model.communication.ConversationIdResponse;
import com.renmenia.commonapi.domain.model.communication.ConversationTokenResponse;
import com.renmenia.commonapi.domain.model.communication.EndConversationResponse;
import com.renmenia.commonapi.domain.model.communication.LeaveMessageResponse;
import com.renmenia.commonapi.domain.model.communication.request.ConversationLeaveMessageRequest;
import com.renmenia.commonapi.domain.model.communication.request.EndConversationRequest;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CommunicationRepository {
    /**
     * Because no argument scopes this fetch, any filtering rests with the implementation; the next
     * two fetches work the same way.
     */
    Object getCommunicationChannels(@NotNull Continuation<? super ApiResult<ConversationTokenResponse>> continuation);

    Object getCommunicationPreferences(@NotNull Continuation<? super ApiResult<ConversationConfigResponse>> continuation);

    Object getCommunicationTopics(@NotNull Continuation<? super ApiResult<ConversationIdResponse>> continuation);

    /**
     * This update yields a typed EndConversationResponse, not Unit, so callers receive a body on
     * success.
     */
    Object updateCommunicationPreferences(@NotNull EndConversationRequest request, @NotNull Continuation<? super ApiResult<EndConversationResponse>> continuation);

    /**
     * Sends a ConversationLeaveMessageRequest and receives a LeaveMessageResponse body rather than
     * Unit.
     */
    Object updateCommunicationTopic(@NotNull ConversationLeaveMessageRequest request, @NotNull Continuation<? super ApiResult<LeaveMessageResponse>> continuation);
}
