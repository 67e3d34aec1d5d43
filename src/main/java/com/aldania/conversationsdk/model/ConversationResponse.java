package com.aldania.conversationsdk.model;

/**
 * The outcome of a chat request: status 1 is success, 2 failure with the server's error code.
 */
public class ConversationResponse {
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;

    private final int status;
    private final Integer errorCode;

    public ConversationResponse(int status) {
        this(status, null);
    }

    public ConversationResponse(int status, Integer errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public boolean getResponseIsSuccessful() {
        return status == SUCCESS;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
