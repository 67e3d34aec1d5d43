/* Stand-in for MPAndroidChart's IndexAxisValueFormatter (JitPack only): labels the whole x values 0, 1, 2... by a list. */
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] mValues;

    public IndexAxisValueFormatter(Collection<String> values) { mValues = values.toArray(new String[0]); }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= mValues.length || index != (int) value ? "" : mValues[index];
    }
}
