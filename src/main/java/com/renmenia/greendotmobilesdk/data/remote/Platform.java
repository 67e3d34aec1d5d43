/*
 * Single-constant enum whose ANDROID value exposes a fixed string identifier through getId.
 */
package com.renmenia.greendotmobilesdk.data.remote;

import org.jetbrains.annotations.NotNull;

public enum Platform {

    ANDROID;

    @NotNull
    private final String id;

    Platform() {
        this.id = "4";
    }

    @NotNull
    public final String getId() {
        return id;
    }
}
