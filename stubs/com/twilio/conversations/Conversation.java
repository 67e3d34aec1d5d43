// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;
import com.twilio.util.ErrorReason;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * A conversation on the backend: participants and ordered messages. Once a listener is attached it
 * synchronizes, then polls the backend and delivers new messages (its own included) and typing
 * changes to every listener in order; a closed conversation is reported to the client's listeners
 * as deleted.
 */
public class Conversation {
    public enum UpdateReason { STATUS, LAST_MESSAGE, UNREAD_MESSAGES_COUNT, STATE, ATTRIBUTES }

    public enum ConversationStatus { JOINED, NOT_PARTICIPATING, UNKNOWN }

    public enum ConversationState { UNDEFINED, ACTIVE, INACTIVE, CLOSED }

    public enum SynchronizationStatus { NONE, IDENTIFIER, METADATA, ALL, FAILED }

    private final ConversationsClient client;
    private final String sid;
    private String uniqueName;
    private ConversationState state = ConversationState.UNDEFINED;
    private ConversationStatus status = ConversationStatus.UNKNOWN;
    private SynchronizationStatus synchronizationStatus = SynchronizationStatus.NONE;
    private JSONObject attributes = new JSONObject();
    private final Map<String, Participant> participants = new HashMap<>();
    private final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Participant> typing = new HashMap<>();
    private long lastDelivered = -1;
    private ScheduledFuture<?> polling;

    Conversation(ConversationsClient client, JSONObject json) {
        this.client = client;
        this.sid = json.optString("sid");
        update(json);
    }

    synchronized void update(JSONObject json) {
        // A missing unique name falls back to the sid in this stub; the library does not
        // substitute the sid for a conversation that has no unique name.
        uniqueName = json.optString("uniqueName", sid);
        state = ConversationState.valueOf(json.optString("state", "UNDEFINED"));
        // Every status other than JOINED becomes UNKNOWN here, so NOT_PARTICIPATING, which the
        // library reports for a conversation the user is not in, never appears.
        status = "JOINED".equals(json.optString("status")) ? ConversationStatus.JOINED : ConversationStatus.UNKNOWN;
        JSONObject attrs = json.optJSONObject("attributes");
        if (attrs != null) attributes = attrs;
        JSONArray list = json.optJSONArray("participants");
        for (int i = 0; list != null && i < list.length(); i++) {
            Participant p = new Participant(list.optJSONObject(i));
            // Participants are only added or replaced, never removed, and no onParticipantAdded,
            // onParticipantUpdated or onParticipantDeleted is ever fired here, unlike the library,
            // which reports participant changes to the conversation's listeners.
            participants.put(p.getSid(), p);
        }
    }

    public String getSid() { return sid; }

    public synchronized String getUniqueName() { return uniqueName; }

    public synchronized ConversationState getState() { return state; }

    public synchronized ConversationStatus getStatus() { return status; }

    public synchronized SynchronizationStatus getSynchronizationStatus() { return synchronizationStatus; }

    public synchronized Attributes getAttributes() { return new Attributes(attributes); }

    synchronized Participant getParticipantBySid(String participantSid) { return participants.get(participantSid); }

    public synchronized List<Participant> getParticipantsList() { return new ArrayList<>(participants.values()); }

    private String path() { return "/chat/conversations/" + sid; }

    private ChatService.Response call(String method, String sub, String body) {
        ChatService.Response r = ChatService.call(method, path() + sub, client.token, body);
        if (r.code == 401) client.tokenExpired();
        return r;
    }

    private static JSONObject json(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONArray array(String body) {
        try {
            return new JSONArray(body);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void join(StatusListener listener) {
        ChatService.IO.execute(() -> {
            ChatService.Response r = call("POST", "/participants", "{}");
            if (r.ok()) update(json(call("GET", "", null).body));
            ChatService.main(() -> {
                if (r.ok()) listener.onSuccess();
                else listener.onError(r.error());
            });
        });
    }

    /** Attaching the first listener synchronizes the conversation and starts its updates. */
    public void addListener(ConversationListener listener) {
        listeners.add(listener);
        ChatService.POLLER.execute(() -> {
            ChatService.Response r = call("GET", "", null);
            JSONArray messages = r.ok() ? array(call("GET", "/messages", null).body) : new JSONArray();
            synchronized (this) {
                if (r.ok()) {
                    update(json(r.body));
                    lastDelivered = Math.max(lastDelivered, messages.length() - 1);
                }
                synchronizationStatus = r.ok() ? SynchronizationStatus.ALL : SynchronizationStatus.FAILED;
                if (r.ok() && polling == null) {
                    polling = ChatService.POLLER.scheduleWithFixedDelay(this::poll,
                            ChatService.POLL_MS, ChatService.POLL_MS, TimeUnit.MILLISECONDS);
                }
            }
            ChatService.main(() -> listener.onSynchronizationChanged(this));
        });
    }

    public synchronized void removeAllListeners() {
        listeners.clear();
        if (polling != null) polling.cancel(false);
        polling = null;
    }

    private void notifyListeners(Consumer<ConversationListener> event) {
        ChatService.main(() -> {
            for (ConversationListener l : listeners) event.accept(l);
        });
    }

    /** One update round: new messages in index order, typing changes, a closed conversation. */
    void poll() {
        ChatService.Response r = call("GET", "/messages?after=" + lastDelivered, null);
        if (!r.ok()) {
            if (r.code == 401 || r.code == 404) removeAllListeners();
            return;
        }
        JSONArray messages = array(r.body);
        for (int i = 0; i < messages.length(); i++) {
            Message m = new Message(this, messages.optJSONObject(i));
            synchronized (this) {
                lastDelivered = m.getMessageIndex();
                notifyListeners(l -> l.onMessageAdded(m));
            }
        }
        JSONArray typingNow = array(call("GET", "/typing", null).body);
        Map<String, Participant> now = new HashMap<>();
        for (int i = 0; i < typingNow.length(); i++) {
            Participant p = new Participant(typingNow.optJSONObject(i));
            now.put(p.getSid(), p);
            if (!typing.containsKey(p.getSid())) notifyListeners(l -> l.onTypingStarted(this, p));
        }
        for (Participant p : typing.values()) {
            if (!now.containsKey(p.getSid())) notifyListeners(l -> l.onTypingEnded(this, p));
        }
        typing.clear();
        typing.putAll(now);
        ChatService.Response c = call("GET", "", null);
        if (c.ok()) {
            ConversationState before = getState();
            update(json(c.body));
            if (before != ConversationState.CLOSED && getState() == ConversationState.CLOSED) {
                // Only the move to CLOSED is reported, and it is reported as a deletion; this stub
                // never calls onConversationUpdated, which the library calls when a conversation's
                // status, state, attributes or last message change.
                client.notifyListeners(l -> l.onConversationDeleted(this));
            }
        }
    }

    /** Signals that this participant is typing; the others see it for a few seconds. */
    public void typing() {
        ChatService.IO.execute(() -> call("POST", "/typing", "{}"));
    }

    /** The last messages already synchronized (delivered to the listeners); one still on its way comes only by onMessageAdded. */
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        ChatService.IO.execute(() -> {
            ChatService.Response r = call("GET", "/messages", null);
            JSONArray all = array(r.body);
            List<Message> result = new ArrayList<>();
            synchronized (this) {
                long synced = Math.min(all.length(), lastDelivered + 1);
                for (int i = (int) Math.max(0, synced - count); i < synced; i++) {
                    result.add(new Message(this, all.optJSONObject(i)));
                }
                ChatService.main(() -> {
                    if (r.ok()) listener.onSuccess(result);
                    else listener.onError(r.error());
                });
            }
        });
    }

    /** Marks messages up to the index as read; the callback gets the unread count left. */
    public void setLastReadMessageIndex(long index, CallbackListener<Long> listener) {
        unread("POST", "{\"index\":" + index + "}", listener);
    }

    public void getUnreadMessagesCount(CallbackListener<Long> listener) {
        unread("GET", null, listener);
    }

    private void unread(String method, String body, CallbackListener<Long> listener) {
        ChatService.IO.execute(() -> {
            ChatService.Response r = call(method, "/read", body);
            long unread = json(r.body).optLong("unread");
            ChatService.main(() -> {
                if (r.ok()) listener.onSuccess(unread);
                else listener.onError(r.error());
            });
        });
    }

    public MessageBuilder prepareMessage() { return new MessageBuilder(); }

    /** Builds one message (a body and/or media) and sends it to the backend. */
    public class MessageBuilder {
        private String body = "";
        private InputStream media;
        private String contentType;
        private String filename;
        private MediaUploadListener uploadListener;

        public MessageBuilder setBody(String body) {
            this.body = body == null ? "" : body;
            return this;
        }

        public MessageBuilder addMedia(InputStream inputStream, String contentType, String filename, MediaUploadListener listener) {
            this.media = inputStream;
            this.contentType = contentType;
            this.filename = filename;
            this.uploadListener = listener;
            return this;
        }

        public void buildAndSend(CallbackListener<Message> listener) {
            ChatService.IO.execute(() -> {
                JSONObject out = new JSONObject();
                try {
                    out.put("body", body);
                    if (media != null) {
                        if (uploadListener != null) ChatService.main(uploadListener::onStarted);
                        byte[] data = readAll(media);
                        out.put("media", new JSONArray().put(new JSONObject().put("filename", filename)
                                .put("contentType", contentType).put("data", Base64.getEncoder().encodeToString(data))));
                        // Progress is reported once, with the full byte count, after the whole
                        // stream has been read; the library reports progress repeatedly while the
                        // upload runs.
                        if (uploadListener != null) ChatService.main(() -> uploadListener.onProgress(data.length));
                    }
                } catch (IOException | JSONException e) {
                    ErrorInfo error = new ErrorInfo(ErrorReason.MediaUploadError, 0, e.getMessage());
                    ChatService.main(() -> {
                        if (uploadListener != null) uploadListener.onFailed(error);
                        listener.onError(error);
                    });
                    return;
                }
                ChatService.Response r = call("POST", "/messages", out.toString());
                Message sent = r.ok() ? new Message(Conversation.this, json(r.body)) : null;
                ChatService.main(() -> {
                    if (sent == null) {
                        ErrorInfo error = media != null && r.code == 400
                                ? new ErrorInfo(ErrorReason.MediaUploadError, r.code, r.body) : r.error();
                        if (uploadListener != null) uploadListener.onFailed(error);
                        listener.onError(error);
                        return;
                    }
                    if (uploadListener != null && !sent.getAttachedMedia().isEmpty()) {
                        uploadListener.onCompleted(sent.getAttachedMedia().get(0).getSid());
                    }
                    listener.onSuccess(sent);
                });
                if (sent != null) ChatService.POLLER.execute(Conversation.this::poll);
            });
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
