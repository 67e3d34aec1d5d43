/* Stand-in for MPAndroidChart's Description (JitPack only): the chart's caption, which the pages only switch off. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
