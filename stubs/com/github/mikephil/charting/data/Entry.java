/* Stand-in for MPAndroidChart's Entry (JitPack only): one point of a data set, its x and y and the icon drawn at it. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private final float x, y;
    private final Drawable mIcon;

    public Entry(float x, float y) { this(x, y, null); }

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        mIcon = icon;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public Drawable getIcon() { return mIcon; }
}
