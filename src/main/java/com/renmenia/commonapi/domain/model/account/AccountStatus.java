/*
 * Lists account statuses with their text values; the text can differ from the constant name, e.g.
 * CLOSE gives "closed", so use getStatus rather than name().
 */
package com.renmenia.commonapi.domain.model.account;

import org.jetbrains.annotations.NotNull;

public enum AccountStatus {

    NORMAL("normal"),
    PENDING("pending"),
    RESTRICTED("restricted"),
    LOCKED("locked"),
    CLOSE("closed");

    @NotNull
    private final String status;

    AccountStatus(String status) {
        this.status = status;
    }

    @NotNull
    public final String getStatus() {
        return status;
    }
}
