/* Stand-in for MPAndroidChart's Utils (JitPack only): dp to pixels on the device's display. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) { return dp * Resources.getSystem().getDisplayMetrics().density; }
}
