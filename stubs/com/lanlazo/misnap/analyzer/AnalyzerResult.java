// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.analyzer;

/**
 * What the document analysis made of one frame. Codes: 1 good frame, 2 nothing to analyze (not posted),
 * 3 too dark, 4 too bright, 5 hold still (a good frame held back); details name the checks that failed.
 */
public final class AnalyzerResult {
    public static final int GOOD = 1;
    public static final int NO_FRAME = 2;
    public static final int TOO_DARK = 3;
    public static final int TOO_BRIGHT = 4;
    public static final int HOLD_STILL = 5;

    public int resultCode;
    public String[] details;
    /** The orientation (degrees) the result was transformed to, and the frame size then. */
    public int orientation;
    public int frameWidth;
    public int frameHeight;

    public AnalyzerResult(int resultCode, String... details) {
        this.resultCode = resultCode;
        this.details = details;
    }

    public boolean isSuccess() {
        return resultCode == GOOD;
    }
}
