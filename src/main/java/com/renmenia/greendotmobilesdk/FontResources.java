/*
 * The SDK's font resource ids (R.font). Fields are added as callers need them. The fonts in
 * res/font are placeholders (DejaVu Sans) standing in for the app's own fonts.
 */
package com.renmenia.greendotmobilesdk;

public final class FontResources {
    public static final int POPPINS_REGULAR = R.font.poppins_regular;
    public static final int POPPINS_SEMIBOLD = R.font.poppins_semibold;
    public static final int AVERTA_REGULAR = R.font.averta_regular;
    public static final int AVERTA_SEMIBOLD = R.font.averta_semibold;
    public static final int AVERTA_ITALIC = R.font.averta_regular_italic;
    public static final int AVERTA_BOLD_ITALIC = R.font.averta_regular_italic;

    private FontResources() {
    }
}
