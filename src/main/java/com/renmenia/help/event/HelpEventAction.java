/*
 * Names help actions, each holding a fixed text label returned by getType; labels are mostly
 * lowercase, but one keeps mixed case in both its name and label.
 */
package com.renmenia.help.event;

import org.jetbrains.annotations.NotNull;

public enum HelpEventAction {
    SEARCH("search"),
    TOP_QUESTION("top question"),
    Twilio("Twilio"),
    DISPUTE("dispute"),
    CONTACT_US("contact us"),
    ADDITIONAL_HELP("additional help"),
    WEB_HELP_CENTER("web help center");

    @NotNull
    private final String type;

    HelpEventAction(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
