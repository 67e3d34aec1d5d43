package com.tordaria.ingosdk.android.exception;

/** A form field the customer filled in wrongly; the message says which and how. */
public final class FormInvalidException extends Exception {
    public FormInvalidException(String message) {
        super(message);
    }
}
