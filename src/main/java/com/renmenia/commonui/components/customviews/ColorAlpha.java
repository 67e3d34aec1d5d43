package com.renmenia.commonui.components.customviews;

public final class ColorAlpha {

    // Puts the alpha fraction, clamped to 0..255, into the top byte of the RGB color.
    public static final int withAlpha(float alpha, int color) {
        // For alpha = 0.5, (int) 127.5 is 127, giving alpha 0x7F. Any alpha already in color is masked
        // off.
        return (Math.min(255, Math.max(0, (int) (alpha * 255))) << 24) + (color & 0xffffff);
    }
}
