package com.tordaria.ingosdk.android.http.json.response.base;

/**
 * The status every web API answer carries: errorCode 0 is success, any other code is a failure described
 * by errorMessage. Codes below zero are the client's own (no connection, unreadable answer).
 */
public class MobileStatusResponse implements java.io.Serializable {

    public static final int SUCCESS = 0;
    /** The server could not be reached. */
    public static final int ERROR_CONNECTION = -1;
    /** The server's answer could not be read. */
    public static final int ERROR_UNREADABLE = -2;
    /** The session is no longer valid. */
    public static final int ERROR_SESSION_INVALID = 10001;

    public int errorCode;
    public String errorMessage;

    public MobileStatusResponse() {
    }

    public MobileStatusResponse(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
