/*
 * Holds the display data for one list row: title, subtitle, optional icon resource, enabled and
 * selected flags, and an optional tag. Only subtitle can change after construction.
 */
package com.renmenia.commonui.adapter.uiModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UiItem {

    @NotNull
    public final String title;

    @NotNull
    public String subtitle;

    @Nullable
    public final Integer iconRes;

    public final boolean enabled;

    public final boolean selected;

    @Nullable
    public final String tag;

    public UiItem(@NotNull String title, @NotNull String subtitle, @Nullable Integer iconRes, boolean enabled, boolean selected, @Nullable String tag) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.selected = selected;
        this.tag = tag;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UiItem(String title, String subtitle, Integer iconRes, boolean enabled, int mask) {
        // For mask 3, title and subtitle become empty strings while iconRes and enabled keep the
        // passed values; selected always starts false and tag null.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : subtitle, (mask & 4) != 0 ? null : iconRes, (mask & 8) != 0 ? true : enabled, false, null);
    }

    public UiItem() {
        // Mask 63 sets all four checked bits, giving an empty title and subtitle, no icon, and
        // enabled true.
        this(null, null, null, false, 63);
    }
}
