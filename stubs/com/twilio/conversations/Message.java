// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Message {
    public enum UpdateReason { BODY, ATTRIBUTES, DELIVERY_RECEIPT, SUBJECT }

    private final JSONObject json;
    private final Conversation conversation;
    private final List<Media> media = new ArrayList<>();

    Message(Conversation conversation, JSONObject json) {
        this.conversation = conversation;
        this.json = json;
        JSONArray list = json.optJSONArray("media");
        for (int i = 0; list != null && i < list.length(); i++) media.add(new Media(list.optJSONObject(i)));
    }

    public String getSid() { return json.optString("sid"); }

    public long getMessageIndex() { return json.optLong("index"); }

    public String getAuthor() { return json.optString("author"); }

    public String getBody() { return json.optString("body"); }

    public String getSubject() { return json.optString("subject", null); }

    public String getConversationSid() { return json.optString("conversationSid"); }

    public String getParticipantSid() { return json.optString("participantSid"); }

    public Participant getParticipant() { return conversation.getParticipantBySid(getParticipantSid()); }

    public Date getDateCreatedAsDate() { return new Date(json.optLong("dateCreated")); }

    public List<Media> getAttachedMedia() { return media; }

    public Conversation getConversation() { return conversation; }
}
