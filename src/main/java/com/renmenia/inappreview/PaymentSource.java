/*
 * Names payment sources, each pairing a constant with the text that getSource returns, such as
 * "eCash" for E_CASH.
 */
package com.renmenia.inappreview;

import org.jetbrains.annotations.NotNull;

public enum PaymentSource {
    E_GIFT_TO_SELF("eGift_to_self"),
    VAULT_TRANSFER_IN("vault_transfer_in"),
    OD("OD"),
    E_CASH("eCash"),
    DEFAULT("");

    @NotNull
    private final String source;

    PaymentSource(@NotNull String source) {
        this.source = source;
    }

    @NotNull
    public final String getSource() {
        return this.source;
    }
}
