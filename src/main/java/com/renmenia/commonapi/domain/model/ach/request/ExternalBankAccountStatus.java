/*
 * Holds the two external bank account statuses; getId gives the capitalized text, "Active" or
 * "Deleted", not the upper-case constant name.
 */
package com.renmenia.commonapi.domain.model.ach.request;

import org.jetbrains.annotations.NotNull;

public enum ExternalBankAccountStatus {
    ACTIVE("Active"),
    DELETED("Deleted");

    @NotNull
    private final String id;

    ExternalBankAccountStatus(String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return id;
    }
}
