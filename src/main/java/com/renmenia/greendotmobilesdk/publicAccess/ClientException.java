/*
 * Throwable whose message is stored both in the superclass and in a public field, and getMessage
 * returns that field.
 */
package com.renmenia.greendotmobilesdk.publicAccess;

public final class ClientException extends Throwable {
    public final String message;

    public ClientException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
