package com.renmenia.commonui.components.customviews;

public final class ColorAlpha {

    // Puts the alpha fraction, clamped to 0..255, into the top byte of the RGB color.
    public static final int withAlpha(float f, int i) {
        // For f = 0.5, (int) 127.5 is 127, giving alpha 0x7F. Any alpha already in i is masked
        // off.
        return (Math.min(255, Math.max(0, (int) (f * 255))) << 24) + (i & 0xffffff);
    }
}
