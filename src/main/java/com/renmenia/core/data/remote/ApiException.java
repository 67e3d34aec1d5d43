package com.renmenia.core.data.remote;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class ApiException extends Exception {
    public final String message;
    public final int statusCode;
    public final List<ApiError> errors;

    @Override
    public String getMessage() {

        return this.message;
    }

    public ApiException(String message, int statusCode, List<ApiError> errors) {
        // Exception gets "" for a null message, yet getMessage returns the raw field, which stays
        // null.
        super(message != null ? message :"");
        this.message = message;
        this.statusCode = statusCode;
        this.errors = errors;
    }

    public ApiException(String message) {
        this(message, 0, 2);
    }

    public ApiException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    // Bit 2 of the mask selects the default status code 400
    public ApiException(String message, int statusCode, int defaultsMask) {
        this(message, (defaultsMask & 2) != 0 ? 400 : statusCode, null);
    }

    /** The HTTP status of the failed call. */
    public final int getCode() {
        return this.statusCode;
    }

    public final ApiError getFirstError() {
        // Returns null when errors is null; otherwise delegates to firstOrNull.
        return this.errors != null ? CollectionsKt.firstOrNull(this.errors) : null;
    }
}
