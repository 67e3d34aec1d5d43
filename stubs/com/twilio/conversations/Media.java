// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import org.json.JSONObject;

public class Media {
    private final String sid;
    private final String filename;
    private final String contentType;
    private final long size;

    Media(JSONObject json) {
        sid = json.optString("sid");
        filename = json.optString("filename");
        contentType = json.optString("contentType");
        size = json.optLong("size");
    }

    public String getSid() { return sid; }

    public String getFilename() { return filename; }

    public String getContentType() { return contentType; }

    public long getSize() { return size; }

    /** The URL the backend serves this media at. */
    public void getTemporaryContentUrl(CallbackListener<String> listener) {
        ChatService.main(() -> listener.onSuccess(ChatService.baseUrl() + "/chat/media/" + sid));
    }
}
