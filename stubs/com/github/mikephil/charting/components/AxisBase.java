/*
 * Stand-in for MPAndroidChart's AxisBase (JitPack only): an axis's range, label count and step, grid settings, label
 * formatter and limit lines; computeEntries places its labels as the library's axis renderer does.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[0];
    public int mEntryCount;
    protected float mAxisMinimum = Float.NaN, mAxisMaximum = Float.NaN, mGranularity = 1f;
    protected int mLabelCount = 6, mGridColor = Color.GRAY;
    protected boolean mForceLabels, mDrawAxisLine = true, mDrawGridLines = true;
    protected DashPathEffect mGridDashPathEffect;
    protected ValueFormatter mAxisValueFormatter = new ValueFormatter() { };
    protected final List<LimitLine> mLimitLines = new ArrayList<>();

    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public void setLabelCount(int count, boolean force) { mLabelCount = Math.max(2, Math.min(25, count)); mForceLabels = force; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }
    public ValueFormatter getValueFormatter() { return mAxisValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }
    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }

    /** The labels' values between min and max: labelCount of them evenly when forced, else every step of the granularity. */
    public void computeEntries(float min, float max) {
        List<Float> values = new ArrayList<>();
        if (mForceLabels) {
            float step = (max - min) / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) values.add(min + i * step);
        } else {
            float step = Math.max(mGranularity, (float) Math.ceil((max - min) / mLabelCount / mGranularity) * mGranularity);
            for (float v = (float) Math.ceil(min / step) * step; v <= max; v += step) values.add(v);
        }
        mEntryCount = values.size();
        mEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) mEntries[i] = values.get(i);
    }
}
