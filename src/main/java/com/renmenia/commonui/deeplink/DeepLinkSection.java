/*
 * Fixed set of four section constants, plus an empty nested companion class exposed through a
 * static, non-null Companion instance.
 */
package com.renmenia.commonui.deeplink;

import org.jetbrains.annotations.NotNull;

public enum DeepLinkSection {
    HOME,
    HELP,
    MOVE_MONEY,
    MENU;

    @NotNull
    public static final DeepLinkSectionCompanion Companion = new DeepLinkSectionCompanion();

    public static final class DeepLinkSectionCompanion {
    }
}
