/*
 * Holds one transfer action, EXECUTE, whose constructor fixes its id to the lowercase string
 * "execute".
 */
package com.renmenia.commonapi.domain.model.transfer.request;

import org.jetbrains.annotations.NotNull;

public enum TransferAction {
    EXECUTE;
    TransferAction() {
        id = "execute";
    }

    @NotNull
    private final String id;
    @NotNull
    public final String getId() {
        return this.id;
    }
}
