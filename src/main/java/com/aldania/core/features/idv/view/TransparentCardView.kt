/*
 * Draws a card face as a white rounded rectangle with its interior erased, leaving a 3dp white rim
 * along the card's bounds. The corner radius is read once at construction from the card styleable
 * attributes. onDraw uses that radius for both shapes, painting the full-size white shape first
 * and then the inset erasing shape over it.
 */
package com.aldania.core.features.idv.view

import a7.AccordionUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue

import androidx.cardview.widget.CardView

import com.aldania.go2bank.R

open class TransparentCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    CardView(context, attrs, defStyleAttr) {
    @JvmField
    val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        // SRC_OUT with a fully transparent source gives zero alpha wherever this paint draws, so
        // the inset shape erases the white beneath it rather than covering it.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        isAntiAlias = true
    }
    @JvmField
    val backgroundPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }
    @JvmField
    val cornerRadius: Int

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    final override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // This is recomputed on each draw from display density; at density 2.0 it is 6px, so a
        // 100x50 view keeps white only outside 6..94 by 6..44.
        val offset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3f, context.resources.displayMetrics
        )
        val radius = cornerRadius.toFloat()
        canvas?.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(), radius, radius, backgroundPaint
        )
        canvas?.drawRoundRect(
            offset,
            offset,
            width.toFloat() - offset,
            height.toFloat() - offset,
            radius,
            radius,
            clearPaint
        )
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, AccordionUtils.CARD_VIEW_STYLEABLE, defStyleAttr, R.style.CardView)
        // Index 3 of the styleable array holds the corner radius
        cornerRadius =
            typedArray.getDimensionPixelOffset(3,
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    13f,
                    context.resources.displayMetrics
                ).toInt()))
        typedArray.recycle()
    }
}
