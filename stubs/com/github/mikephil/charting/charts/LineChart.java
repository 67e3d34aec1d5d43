/*
 * Stand-in for MPAndroidChart's LineChart (served only by JitPack): the credit score history's chart view. The layout
 * and its binding hold one; the score history page that draws into it is still out of the build, so this holds the
 * view only.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
