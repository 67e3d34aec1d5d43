/* Stand-in for MPAndroidChart's LineData (JitPack only): a line chart's data sets, and the entry a highlight points at. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) { mDataSets = dataSets; }

    public List<ILineDataSet> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public ILineDataSet getDataSetByIndex(int index) { return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index); }
    public void notifyDataChanged() { }

    /** The entry of the highlight's data set nearest its x, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        ILineDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        Entry nearest = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (nearest == null || Math.abs(e.getX() - highlight.getX()) < Math.abs(nearest.getX() - highlight.getX())) nearest = e;
        }
        return nearest;
    }
}
