/*
 * Three event kinds, each fixed to a lowercase snake_case item name set by its constructor and
 * returned unchanged by getItemName.
 */
package com.renmenia.dda.event;

import org.jetbrains.annotations.NotNull;

public enum DdaEventType {
    DISPUTE("dispute"),
    ESTATEMENT("estatement"),
    ROUTING_ACCT_NUMBER("routing_acct_number");

    @NotNull private final String itemName;

    DdaEventType(String itemName) {
        this.itemName = itemName;
    }

    @NotNull
    public final String getItemName() {
        return itemName;
    }
}
