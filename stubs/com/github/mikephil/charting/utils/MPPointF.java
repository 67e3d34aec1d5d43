/* Stand-in for MPAndroidChart's MPPointF (JitPack only): a point, here a label's anchor (0.5, 0 = centred under it). */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF p = new MPPointF();
        p.x = x;
        p.y = y;
        return p;
    }
}
