/*
 * Enumerates transaction actions, each carrying a fixed label string returned by getType; NULL
 * carries the literal string "null".
 */
package com.renmenia.transactions.event;

import org.jetbrains.annotations.NotNull;

public enum TransactionType {

    TYPE_FILE_DISPUTE("file dispute"),
    TYPE_REPLACE_CARD("replace card"),
    NULL("null")
    ;

    @NotNull
    private final String type;

    TransactionType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

}
