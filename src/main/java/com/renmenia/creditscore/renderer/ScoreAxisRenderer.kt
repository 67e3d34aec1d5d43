package com.renmenia.creditscore.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface

import com.github.mikephil.charting.components.h
import com.github.mikephil.charting.renderer.i
import com.github.mikephil.charting.utils.c
import com.github.mikephil.charting.utils.e
import com.github.mikephil.charting.utils.g

class ScoreAxisRenderer(
    viewPortHandler: g?,
    xAxis: h?,
    trans: e?
) : i(viewPortHandler, xAxis, trans) {

    var highlightLabel = ""
    var regularTypeface: Typeface? = null
    var boldTypeface: Typeface? = Typeface.DEFAULT_BOLD

    override fun f(canvas: Canvas, anchorX: Float, anchor: c) {
        // The array holds pairs: even slots take the h.k values, and odd slots stay 0. After the
        // in-place conversion only the even slots are read.
        val dd = FloatArray(h.l * 2)
        var i = 0
        while (i < dd.size) {
            dd[i] = h.k[i / 2]
            i += 2
        }

        // Entry values are turned into pixel positions in place
        this.c.h(dd)

        i = 0
        // Only even indices are read. i / 2 maps a slot back to its h.k entry.
        while (i < dd.size) {
            val y = dd[i]
            if (this.a.l(y)) {
                val text = h.f().a(h.k[i / 2])

                // Exact string match against the formatted label.
                if (text == highlightLabel) {
                    // Bold typeface for highlight
                    boldTypeface?.let { e.setTypeface(it) }
                    // Size and color are set on e for every label in both branches, since the same
                    // e is reused from one label to the next.
                    e.setTextSize(h.d)
                    e.setColor(Color.BLACK)
                } else {
                    // Regular typeface
                    regularTypeface?.let { e.setTypeface(it) }
                    e.setTextSize(h.d)
                    e.setColor(h.e)
                }

                g(canvas, text, y, anchorX, anchor)
            }
            i += 2
        }
    }
}
