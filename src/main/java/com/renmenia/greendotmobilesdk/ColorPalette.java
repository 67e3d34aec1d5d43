/*
 * The SDK's colour resource ids (R.color). Fields are added as callers need them.
 */
package com.renmenia.greendotmobilesdk;

public final class ColorPalette {
    public static final int shadow = R.color.theme_shadow;

    private ColorPalette() {
    }
}
