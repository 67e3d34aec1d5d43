// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import org.json.JSONObject;

public class Participant {
    public enum UpdateReason { LAST_READ_MESSAGE_INDEX, LAST_READ_TIMESTAMP, ATTRIBUTES }

    private final String sid;
    private final String identity;

    Participant(JSONObject json) {
        this.sid = json.optString("sid");
        this.identity = json.optString("identity");
    }

    public String getSid() { return sid; }

    public String getIdentity() { return identity; }
}
