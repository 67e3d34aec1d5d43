/*
 * The SDK's view and layer ids (R.id). Fields are added as callers need them.
 */
package com.renmenia.greendotmobilesdk;

public final class ViewIds {
    /** Layers of the themed backgrounds (drawable/theme_double_border_background, drawable/theme_shadow_background). */
    public static final int outerBorder = R.id.outer_border;
    public static final int innerBorder = R.id.inner_border;
    public static final int shadowLayer = R.id.shadow_layer;
    public static final int backgroundLayer = R.id.background_layer;

    private ViewIds() {
    }
}
