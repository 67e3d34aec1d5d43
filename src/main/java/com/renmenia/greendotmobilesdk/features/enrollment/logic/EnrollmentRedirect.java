/*
 * Lists the enrollment redirect outcomes, each holding a relative redirect URL; most differ only
 * in the value of the r query parameter.
 */
package com.renmenia.greendotmobilesdk.features.enrollment.logic;

import org.jetbrains.annotations.NotNull;

public enum EnrollmentRedirect {
    ACCOUNT_CREATED_SUCCESS("/enroll/acquisition/redirect?r=account-created"),
    GENERIC_ERROR("/enroll/acquisition/redirect"),
    CLOSE_ERROR("/enroll/acquisition/redirect?r=close"),
    EDIT("/enroll/acquisition/redirect?r=edit"),
    BAD_TOKEN("/enroll/acquisition/redirect?r=sdkToken"),
    ERROR("/enroll/acquisition/redirect?r=error"),
    IDV("/enroll/acquisition/redirect?r=idv"),
    /**
     * UNKNOWN holds an empty string, and GENERIC_ERROR has no query part at all.
     */
    UNKNOWN("");
    
    @NotNull
    private final String url;

    EnrollmentRedirect(String url) {
        this.url = url;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }
}
