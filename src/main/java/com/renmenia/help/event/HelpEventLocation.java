/*
 * Names where a help event happens, each constant holding the fixed text label that getType
 * returns, such as "Help center".
 */
package com.renmenia.help.event;

import org.jetbrains.annotations.NotNull;

public enum HelpEventLocation {
    HELP_CENTER("Help center"),
    SEARCH("search"),
    A_TOP_QUESTION("a top question");

    @NotNull
    private final String type;

    HelpEventLocation(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
