/*
 * Draws a drawable resource inline in text, optionally forced to a square of side size, and
 * centres it vertically in its line. getSize reports the width and reshapes the line's font
 * metrics, then draw shifts the canvas so the image sits midway between top and bottom. Both read
 * bounds through the getDrawable override, so the resize applies to each.
 */
package com.renmenia.egift.customView.walletView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class ResizableImageSpan(
    context: Context,
    resId: Int,
    val size: Int?,
) : ImageSpan(context, resId) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        val transY = ((bottom - top - b.bounds.bottom) / 2) + top
        canvas.save()
        canvas.translate(x, transY.toFloat())
        // A missing or recycled bitmap cannot be drawn
        if (drawable is BitmapDrawable && ((drawable as BitmapDrawable).bitmap == null || (drawable as BitmapDrawable).bitmap?.isRecycled == true)) {
            canvas.restore()
            return
        }
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        // Example: a 40 px image with paint metrics top -30 and bottom 10 gives ascent and top
        // -30, and descent and bottom 10, a 40 px band split around the text.
        if (fm != null) {
            // Centre the image vertically around the text line
            val childFontMetrics = paint.fontMetricsInt
            val childHeight = childFontMetrics.bottom - childFontMetrics.top
            val imageHeightDiff = rect.bottom - rect.top
            val topActual = imageHeightDiff / 2 - childHeight / 4
            val bottomActual = imageHeightDiff / 2 + childHeight / 4
            fm.ascent = -bottomActual
            fm.top = fm.ascent

            fm.bottom = topActual
            fm.descent = fm.bottom
        }
        return rect.right
    }

    override fun getDrawable(): Drawable {
        if (size != null) {
            return super.getDrawable().also { d ->
                d.setBounds(0, 0, size, size)
            }
        }
        return super.getDrawable()
    }
}
