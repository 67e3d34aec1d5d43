/* Stand-in for MPAndroidChart's ILineDataSet (JitPack only): a line chart's data set, read by its entries. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);
}
