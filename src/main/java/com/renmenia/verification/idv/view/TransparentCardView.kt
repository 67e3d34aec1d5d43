/*
 * Draws a card whose face is a white rounded rectangle with an inner rounded area, inset by 3dp,
 * cleared to transparent pixels, which leaves a white rim. The corner radius is read once in init
 * from the standard CardView cardCornerRadius attribute, and onDraw uses it for both rectangles.
 */
package com.renmenia.verification.idv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import androidx.cardview.R
import androidx.cardview.widget.CardView

open class TransparentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val clearPaint = Paint().apply {
        color = 0x00000000
        // With SRC_OUT and a fully transparent colour, every pixel this paint covers comes out
        // transparent, whatever was drawn beneath it.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        isAntiAlias = true
    }
    private val backgroundPaint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        isAntiAlias = true
    }

    private val cornerRadius: Float
    private val innerInset: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView)
        // This is the fallback when cardCornerRadius is unset. At density 2, 13dp gives 26px, and
        // getDimensionPixelOffset drops any fraction.
        val defaultRadius = dpToPx(context, 13f).toInt()
        val radius = a.getDimensionPixelOffset(R.styleable.CardView_cardCornerRadius, defaultRadius)
        a.recycle()

        innerInset = dpToPx(context, 3F)
        cornerRadius = radius.toFloat()
    }

    final override fun onDraw(canvas: Canvas) {
        // The white fill and the cut-out are drawn after the card's own drawing, so they cover it.
        super.onDraw(canvas)
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            cornerRadius, cornerRadius, backgroundPaint
        )
        canvas.drawRoundRect(
            innerInset, innerInset,
            width - innerInset, height - innerInset,
            cornerRadius, cornerRadius, clearPaint
        )
    }

    private fun dpToPx(context: Context, dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    )
}
