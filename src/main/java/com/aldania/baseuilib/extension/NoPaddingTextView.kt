/*
 * A text view that trims the extra space a font reserves above the ascent, using negative padding
 * computed from the font metrics at the view's text size.
 */
package com.aldania.baseuilib.extension

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import styleable.StyleableAttrs

class NoPaddingTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.NoPaddingTextView, 0, 0)
        // Attribute index 0 supplies the size in pixels and defaults to 12dp converted with the
        // screen density.
        val textSize = a.getDimensionPixelSize(
            0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12F,
                resources.displayMetrics
            ).toInt()
        )
        val p = Paint()
        p.textSize = textSize.toFloat()
        val fm = p.fontMetricsInt
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // fm.top is at or above fm.ascent, so their difference is zero or negative. For example,
        // top -40 and ascent -35 give 5 and a padding of 3, so the top padding is -8 and the
        // bottom padding is -5.
        val padding =
            Math.ceil(Math.abs(fm.top - fm.ascent) / 2.toDouble()).toInt()
        setPadding(
            0,
            -(padding + Math.abs(fm.top - fm.ascent)),
            0,
            fm.top - fm.ascent
        )
        a.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

}
