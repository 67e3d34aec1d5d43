/*
 * Stand-in for MPAndroidChart's LineDataSet (JitPack only): a line's entries (kept in ascending x) and how it is
 * drawn: colour and width, circles or the entries' icons, the fill below it, the highlight line.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255), mCircleColor = Color.rgb(140, 234, 255), mFillColor = Color.rgb(140, 234, 255);
    private boolean mDrawIcons = true, mDrawValues = true, mDrawFilled, mDrawHorizontalHighlightIndicator = true;
    private float mCircleRadius = Utils.convertDpToPixel(8f), mCircleHoleRadius = Utils.convertDpToPixel(4f);
    private float mLineWidth = Utils.convertDpToPixel(2.5f), mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> yVals, String label) {
        mLabel = label;
        setValues(yVals);
    }

    public List<Entry> getValues() { return mEntries; }
    public void setValues(List<Entry> values) {
        mEntries = values == null ? new ArrayList<>() : values;
        notifyDataSetChanged();
    }
    public void notifyDataSetChanged() { mEntries.sort((a, b) -> Float.compare(a.getX(), b.getX())); }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public Entry getEntryForIndex(int index) { return mEntries.get(index); }
    public String getLabel() { return mLabel; }

    public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    public int getCircleColor(int index) { return mCircleColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public boolean isDrawIconsEnabled() { return mDrawIcons; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }
    /** The fill's colour where no fill drawable is set. */
    public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    /** The sizes below are set in dp and held in pixels, as the library does. */
    public float getCircleRadius() { return mCircleRadius; }
    public void setCircleRadius(float radius) { if (radius >= 1f) mCircleRadius = Utils.convertDpToPixel(radius); }
    public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public void setCircleHoleRadius(float radius) { if (radius >= 0.5f) mCircleHoleRadius = Utils.convertDpToPixel(radius); }
    public float getLineWidth() { return mLineWidth; }
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(Math.max(0f, Math.min(10f, width))); }
    public float getHighlightLineWidth() { return mHighlightLineWidth; }
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = Utils.convertDpToPixel(width); }
}
