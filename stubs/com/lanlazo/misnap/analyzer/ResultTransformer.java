// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.analyzer;

public final class ResultTransformer {
    private ResultTransformer() {}

    /** Records the image orientation and the frame size as seen in it (sides swap at 90 and 270 degrees). */
    public static void transform(AnalyzerResult result, int orientation, int height, int width, boolean frontCamera) {
        boolean swap = orientation % 180 != 0;
        result.orientation = frontCamera ? (360 - orientation) % 360 : orientation;
        result.frameWidth = swap ? height : width;
        result.frameHeight = swap ? width : height;
    }
}
