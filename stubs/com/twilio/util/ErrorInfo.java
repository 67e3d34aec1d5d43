// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.util;

public class ErrorInfo {
    private final ErrorReason reason;
    private final int code;
    private final String message;

    public ErrorInfo(ErrorReason reason, int code, String message) {
        this.reason = reason;
        this.code = code;
        this.message = message;
    }

    public ErrorReason getReason() { return reason; }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "ErrorInfo(" + reason + ", " + code + ", " + message + ")"; }
}
