/*
 * Enum with a single constant, FORMAT128, whose type string is its own name.
 */
package com.renmenia.core.utils;

import org.jetbrains.annotations.NotNull;

public enum OutputFormat {
    FORMAT128("FORMAT128");

    @NotNull
    private final String type;

    @NotNull
    public final String getType() {
        return this.type;
    }

    private OutputFormat(String type) {
        this.type = type;
    }
}
