/*
 * Names the help channels, each carrying a fixed text label that getType returns, such as "voice
 * call" for VOICE_CALL.
 */
package com.renmenia.help.event;

import org.jetbrains.annotations.NotNull;

public enum HelpChannel {
    VOICE_CALL("voice call"),
    TOP_QUESTIONS("top questions"),
    FAQ("FAQ"),
    GUIDES("guides"),
    CHAT("chat");

    @NotNull
    private final String type;

    HelpChannel(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
