/*
 * Declares the Retrofit endpoints for chat: requesting a communication user token, reading chat
 * configuration, starting and ending a conversation, and leaving a message for an agent. None of
 * the paths carries a program code. The token, start and config calls send no body, so they take
 * only the Continuation. Replies come wrapped in Retrofit's Response.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.communication.ConversationConfigResponse;
import com.renmenia.commonapi.domain.model.communication.ConversationTokenResponse;
import com.renmenia.commonapi.domain.model.communication.EndConversationResponse;
import com.renmenia.commonapi.domain.model.communication.LeaveMessageResponse;
import com.renmenia.commonapi.domain.model.communication.ConversationIdResponse;
import com.renmenia.commonapi.domain.model.communication.request.EndConversationRequest;
import com.renmenia.commonapi.domain.model.communication.request.ConversationLeaveMessageRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ChatApi {

    /**
     * The component=CHAT query is part of the fixed relative URL, so every call sends it and
     * callers cannot change it; getChatConfig works the same way.
     */
    @POST("baasgateway/v1/api/communication/user/token/request?component=CHAT")
    Object requestUserToken(
            @NotNull Continuation<? super Response<ConversationTokenResponse>> continuation
    );

    @POST("baasgateway/v1/api/communication/conversation/start")
    Object startConversation(
            @NotNull Continuation<? super Response<ConversationIdResponse>> continuation
    );

    @GET("baasgateway/v1/api/communication/config?component=CHAT")
    Object getChatConfig(
            @NotNull Continuation<? super Response<ConversationConfigResponse>> continuation
    );

    @POST("baasgateway/v1/api/communication/conversation/end")
    Object endConversation(
            @Body @NotNull EndConversationRequest request,
            @NotNull Continuation<? super Response<EndConversationResponse>> continuation
    );

    @POST("baasgateway/v1/api/communication/leaveagentmessage")
    Object leaveAgentMessage(
            @Body @NotNull ConversationLeaveMessageRequest request,
            @NotNull Continuation<? super Response<LeaveMessageResponse>> continuation
    );
}
