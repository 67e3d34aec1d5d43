/*
 * Names two identity document kinds, each carrying a camel-case string value from its constructor
 * that getValue returns unchanged.
 */
package com.renmenia.commonapi.domain.model.verification.request;

import org.jetbrains.annotations.NotNull;

public enum IdentityDocumentType {
    DRIVERS_LICENSE("driversLicense"),
    STATE_ID_CARD("stateIdCard");

    @NotNull
    private final String value;

    IdentityDocumentType(final String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
