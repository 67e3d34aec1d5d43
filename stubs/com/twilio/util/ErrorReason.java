// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.util;

public enum ErrorReason {
    Unknown, TokenExpired, NotFound, Forbidden, Conflict, NetworkError, TooManyAttachments, MediaUploadError,
    MediaFetchError, UnsupportedEmailBodyContentType, UnsupportedEmailHistoryContentType, Cancelled
}
