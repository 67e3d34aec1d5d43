package com.renmenia.creditscore.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class ScoreAxisRenderer(
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    var highlightLabel = ""
    var regularTypeface: Typeface? = null
    var boldTypeface: Typeface? = Typeface.DEFAULT_BOLD

    override fun drawLabels(canvas: Canvas, anchorX: Float, anchor: MPPointF) {
        // The array holds pairs: even slots take the axis's entries, and odd slots stay 0. After the
        // in-place conversion only the even slots are read.
        val dd = FloatArray(mXAxis.mEntryCount * 2)
        var i = 0
        while (i < dd.size) {
            dd[i] = mXAxis.mEntries[i / 2]
            i += 2
        }

        // Entry values are turned into pixel positions in place
        mTrans.pointValuesToPixel(dd)

        i = 0
        // Only even indices are read. i / 2 maps a slot back to its axis entry.
        while (i < dd.size) {
            val y = dd[i]
            if (mViewPortHandler.isInBoundsX(y)) {
                val text = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2])

                // Exact string match against the formatted label.
                if (text == highlightLabel) {
                    // Bold typeface for highlight
                    boldTypeface?.let { mAxisLabelPaint.setTypeface(it) }
                    // Size and color are set on e for every label in both branches, since the same
                    // e is reused from one label to the next.
                    mAxisLabelPaint.setTextSize(mXAxis.textSize)
                    mAxisLabelPaint.setColor(Color.BLACK)
                } else {
                    // Regular typeface
                    regularTypeface?.let { mAxisLabelPaint.setTypeface(it) }
                    mAxisLabelPaint.setTextSize(mXAxis.textSize)
                    mAxisLabelPaint.setColor(mXAxis.textColor)
                }

                drawLabel(canvas, text, y, anchorX, anchor, 0f)
            }
            i += 2
        }
    }
}
