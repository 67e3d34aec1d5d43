package com.aldania.conversationsdk.iface;

import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.model.ConversationResponse;

/**
 * The host app's chat calls: configuration, access token and conversation id (each handed to the
 * delegate), ending a conversation and leaving a message.
 */
public interface IConversationNetwork {
    void endConversation(String conversationId, String account, IGenericCallback<ConversationResponse> callback);

    void leaveMessage(String message, IGenericCallback<ConversationResponse> callback);

    void requestConfiguration(ConversationSDKProviderDelegate delegate);

    void startRequestAccessToken(ConversationSDKProviderDelegate delegate);

    void startRequestConversationId(ConversationSDKProviderDelegate delegate);
}
