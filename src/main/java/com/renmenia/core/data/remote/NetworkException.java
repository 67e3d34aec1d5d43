/*
 * ApiException whose message is also kept on this class and returned by getMessage.
 */
package com.renmenia.core.data.remote;

public final class NetworkException extends ApiException {
    public final String message;

    @Override
    public final String getMessage() {
        return this.message;
    }

    public NetworkException(String message) {
        // Mask 4 does not have the bit with value 2 set, so the status code stays 111 rather than
        // 400, and errors is null.
        super(message, 111, 4);
        this.message = message;
    }
}
