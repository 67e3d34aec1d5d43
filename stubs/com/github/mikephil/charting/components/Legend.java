/* Stand-in for MPAndroidChart's Legend (JitPack only): the chart's legend, which the pages only switch off. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
