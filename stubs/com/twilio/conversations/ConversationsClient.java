// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import android.content.Context;

import com.twilio.util.ErrorInfo;
import com.twilio.util.ErrorReason;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ConversationsClient {
    public enum ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, DENIED, ERROR, FATAL_ERROR }

    public enum SynchronizationStatus { STARTED, CONVERSATIONS_COMPLETED, COMPLETED, FAILED }

    public static class Properties {
        final int commandTimeout;

        Properties(int commandTimeout) { this.commandTimeout = commandTimeout; }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private int commandTimeout = 10000;

            public Builder setCommandTimeout(int commandTimeout) {
                this.commandTimeout = commandTimeout;
                return this;
            }

            public Properties createProperties() { return new Properties(commandTimeout); }
        }
    }

    final String token;
    private final String identity;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<ConversationsClientListener> listeners = new CopyOnWriteArrayList<>();
    private boolean tokenExpired;

    private ConversationsClient(String token, JSONObject session) throws JSONException {
        this.token = token;
        this.identity = session.getString("identity");
        JSONArray list = session.getJSONArray("conversations");
        for (int i = 0; i < list.length(); i++) conversation(list.getJSONObject(i));
    }

    /** Opens a session for the token's identity; the client then reports itself synchronized. */
    public static void create(Context context, String token, Properties properties, CallbackListener<ConversationsClient> listener) {
        // The context and properties are ignored, so a command timeout set through Properties has
        // no effect and the HTTP calls keep their fixed timeouts; the library applies
        // commandTimeout to its commands.
        ChatService.IO.execute(() -> {
            ChatService.Response r = ChatService.call("GET", "/chat/session", token, null);
            ConversationsClient client = null;
            ErrorInfo error = r.error();
            if (r.ok()) {
                try {
                    client = new ConversationsClient(token, new JSONObject(r.body));
                } catch (JSONException e) {
                    error = new ErrorInfo(ErrorReason.Unknown, 0, e.getMessage());
                }
            }
            final ConversationsClient created = client;
            final ErrorInfo failure = error;
            ChatService.main(() -> {
                if (created == null) {
                    listener.onError(failure);
                    return;
                }
                listener.onSuccess(created);
                // CONNECTED is reported once and never changes afterwards, whereas the library
                // reports each change of the connection.
                created.notifyListeners(l -> l.onConnectionStateChange(ConnectionState.CONNECTED));
                created.notifyListeners(l -> l.onClientSynchronization(SynchronizationStatus.COMPLETED));
            });
        });
    }

    synchronized Conversation conversation(JSONObject json) {
        String sid = json.optString("sid");
        Conversation c = conversations.get(sid);
        if (c == null) {
            c = new Conversation(this, json);
            // A new conversation is stored without onConversationAdded, which the library fires
            // for each conversation it adds.
            conversations.put(sid, c);
        } else {
            c.update(json);
        }
        return c;
    }

    void notifyListeners(Consumer<ConversationsClientListener> event) {
        ChatService.main(() -> {
            for (ConversationsClientListener l : listeners) event.accept(l);
        });
    }

    /** A 401 from the backend ends the session once: listeners hear onTokenExpired. */
    synchronized void tokenExpired() {
        if (tokenExpired) return;
        tokenExpired = true;
        notifyListeners(ConversationsClientListener::onTokenExpired);
    }

    public void addListener(ConversationsClientListener listener) { listeners.add(listener); }

    public void removeAllListeners() { listeners.clear(); }

    /**
     * Always false in this stub; the library returns whether reachability is enabled for the
     * service.
     */
    public boolean isReachabilityEnabled() { return false; }

    public String getMyIdentity() { return identity; }

    public synchronized List<Conversation> getMyConversations() { return new ArrayList<>(conversations.values()); }

    public void getConversation(String sidOrUniqueName, CallbackListener<Conversation> listener) {
        ChatService.IO.execute(() -> {
            ChatService.Response r = ChatService.call("GET", "/chat/conversations/" + sidOrUniqueName, token, null);
            Conversation found = null;
            if (r.ok()) {
                try {
                    found = conversation(new JSONObject(r.body));
                } catch (JSONException ignored) {
                }
            } else if (r.code == 401) {
                tokenExpired();
            }
            final Conversation result = found;
            ChatService.main(() -> {
                if (result != null) listener.onSuccess(result);
                else listener.onError(r.error());
            });
        });
    }

    /** Stops every conversation's updates. */
    public synchronized void shutdown() {
        for (Conversation c : conversations.values()) c.removeAllListeners();
        listeners.clear();
    }
}
