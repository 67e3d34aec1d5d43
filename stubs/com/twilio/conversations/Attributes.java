// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import org.json.JSONObject;

public class Attributes {
    private final JSONObject json;

    Attributes(JSONObject json) { this.json = json; }

    public JSONObject getJSONObject() { return json; }
}
