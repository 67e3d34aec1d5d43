// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface MediaUploadListener {
    void onStarted();

    void onProgress(long bytes);

    void onCompleted(String mediaSid);

    void onFailed(ErrorInfo errorInfo);
}
