/*
 * Lists four funding source kinds, each carrying a lowercase string id from its constructor that
 * getId returns unchanged.
 */
package com.renmenia.commonapi.domain.model.transfer.request;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the funding source type.
 */
public enum FundingSourceType {
    PURSE("purse"),
    ACCOUNT("account"),
    CARD("card"),
    HANDLE("handle");

    @NotNull
    private final String id;

    FundingSourceType(final String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }
}
