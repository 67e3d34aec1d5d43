/*
 * Phone number layouts, each a format string with three %s slots.
 */
package com.renmenia.core.extentions;

import org.jetbrains.annotations.NotNull;

public enum PhoneFormat {
    /**
     * Filling the slots with a, b and c gives "(a) b-c"; DASH gives "a-b-c".
     */
    PARENTHESIS("(%s) %s-%s"),
    DASH("%s-%s-%s");

    PhoneFormat(String formatString) {
        this.formatString = formatString;
    }

    @NotNull
    private final String formatString;


    @NotNull
    public final String getFormatString() {
        return this.formatString;
    }
}
