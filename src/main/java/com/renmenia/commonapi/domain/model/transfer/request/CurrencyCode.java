/*
 * Holds the single currency constant USD, whose constructor fixes its id to the string "USD" that
 * getId returns.
 */
package com.renmenia.commonapi.domain.model.transfer.request;

import org.jetbrains.annotations.NotNull;

/**
 * ISO 4217 3-letter currency code.
 */
public enum CurrencyCode {
    USD;
    CurrencyCode() {
        id = "USD";
    }

    @NotNull
    private final String id;
    @NotNull
    public final String getId() {
        return this.id;
    }
}
