/*
 * Pairs four card status constants with lowercase strings from getStatus: CLOSE returns "closed",
 * and each of the rest returns its own name in lowercase.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard;

import org.jetbrains.annotations.NotNull;

public enum SecuredCardStatus {
    NORMAL("normal"),
    RESTRICTED("restricted"),
    LOCKED("locked"),
    CLOSE("closed");

    @NotNull
    private final String status;

    SecuredCardStatus(String status) {
        this.status = status;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }
}
