/* Stand-in for MPAndroidChart's ViewPortHandler (JitPack only): the chart's content area within the view. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    /** The content area of a width x height chart less its offsets. */
    public void restrainViewPort(float left, float top, float right, float bottom, float width, float height) {
        mContentRect.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() { return mContentRect; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentTop() { return mContentRect.top; }
    public float contentBottom() { return mContentRect.bottom; }
    public boolean isInBoundsX(float x) { return x + 1 >= mContentRect.left && x - 1 <= mContentRect.right; }
}
