package com.renmenia.greendotmobilesdk.data.remote;

import com.renmenia.core.data.remote.ApiException;

/**
 * Exception thrown when connection to a remote API is not established.
 */
public final class NoConnectionException extends ApiException {

    /**
     * Takes no arguments, so every instance carries the same message and codes.
     */
    public NoConnectionException() {
        super("No connection, please try later", 500, 4);
    }
}
