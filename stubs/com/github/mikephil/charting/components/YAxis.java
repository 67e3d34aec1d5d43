/* Stand-in for MPAndroidChart's YAxis (JitPack only): an axis of the chart's y values, left or right. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
