/*
 * Draws an animated pie chart as a ring of colored arcs, where a slice can carry a leader line and
 * a multi-line label. The constructor derives a fixed geometry from styled dimensions, and
 * onMeasure uses it for the default size. onDraw paints only while animationPending is set,
 * reading slices 0 to animationIndex from the parallel angle, color and label arrays up to the
 * shared sweepAngle; detaching from the window clears the flag. ellipsizeLabel fits label text to
 * a pixel width measured with textPaint.
 */
package com.aldania.cashback.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.aldania.go2bank.R

open class PieChartView : View {

    companion object {

        const val INDEX_START = 0

    }

    val arcPaint: Paint = Paint()
    val linePaint: Paint = Paint()
    val textPaint: TextPaint = TextPaint()
    val animator = ValueAnimator()
    val arcRect = RectF()
    var sweepAngle = 0.00f
    var animationIndex = INDEX_START
    lateinit var mStartAngleArray: Array<Float>
    lateinit var mColorArray: Array<Int>
    lateinit var mTextRectArray: Array<TextRect?>

    var totalValue: Double = 0.0
    var dataList: List<Any>? = null
    var animationPending = false

    val radius: Float
    val arcWidth: Float
    val lineLength: Float
    val labelTextSize: Float
    val chartTopOffset: Float
    val textMargin: Float
    val labelTopBound: Float
    val centerX: Float
    var centerY: Float
    val labelBottomBound: Float

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet) {
        // Each dimension is read by its position in the PieChartView styleable and falls back to a
        // dp default scaled by dpToPx.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PieChartView)
        radius = typedArray.getDimension(4, dpToPx(106f))
        arcWidth = typedArray.getDimension(5, dpToPx(21f))
        lineLength = typedArray.getDimension(2, dpToPx(12f))
        labelTextSize = typedArray.getDimension(6, dpToPx(12f))
        textMargin = typedArray.getDimension(3, dpToPx(8f))
        val minSize = typedArray.getDimension(0, dpToPx(66f))
        chartTopOffset = typedArray.getDimension(1, dpToPx(50f))
        typedArray.recycle()
        // The label area runs from the ring's top edge (labelTopBound) to its bottom edge
        // (labelBottomBound, centerY + radius). With the defaults, centerX = 66 + 8 + 106 = 180dp
        // and centerY = 50 + 8 + 106 = 164dp.
        labelTopBound = chartTopOffset + textMargin
        centerX = minSize + textMargin + radius
        centerY = labelTopBound + radius
        labelBottomBound = centerY + radius
    }

    fun dpToPx(dp: Float): Float {
        // With a density of 2, 12dp becomes 24px.
        return context.resources.displayMetrics.density * dp
    }

    /**
     * Adds characters while the candidate plus "..." (and the prefix, if any) still fits the
     * width. An exact fit keeps the new character, and an overflow falls back to the earlier
     * characters; text that fits entirely is returned with no ellipsis. The prefix is prepended if
     * missing and newlines are stripped, so empty text returns just the prefix.
     */
    fun ellipsizeLabel(text: String, width: Double, perfixText: String): String {
        var result = ""
        for (ch: Char in text.toCharArray()) {
            val temp = result.plus(ch)
            val measureText =
                textPaint.measureText(if (perfixText.isEmpty()) "$temp..." else "$perfixText$temp...")
            if (measureText == width.toFloat()) {
                result =
                    if (perfixText.isEmpty()) "$temp..." else "$perfixText$temp..."
                break
            } else if (measureText > width) {
                result =
                    if (perfixText.isEmpty()) "$result..." else "$perfixText$result..."
                break
            }
            result = temp
        }
        if (!result.startsWith(perfixText, false)) {
            result = "$perfixText$result"
        }
        return result.replace("\n", "")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationPending = false
    }

    override fun onDraw(canvas: Canvas) {
        if (!animationPending) {
            super.onDraw(canvas)
            return
        }
        // Slices 0 to animationIndex are read from all three arrays, so each must hold at least
        // animationIndex + 1 entries.
        if (animationIndex >= 0) {
            for (i in INDEX_START..animationIndex) {
                arcPaint.color = mColorArray[i]
                val startAngle = mStartAngleArray[i]
                // Angles are negated so each slice runs counter-clockwise from its start to the
                // current sweepAngle. A slice starting at 90 with sweepAngle 200 draws from −90
                // with a sweep of −110, and later slices paint over earlier ones.
                val real = -startAngle
                val angle = sweepAngle - mStartAngleArray[i]
                val real1 = -angle
                canvas.drawArc(arcRect, real, real1, false, arcPaint)
                mTextRectArray[i]?.let {
                    linePaint.color = mColorArray[i]
                    it.lineRect.apply {
                        canvas.drawLine(left, top, right, bottom, linePaint)
                    }
                    textPaint.color = mColorArray[i]
                    // Translating back restores the canvas origin for the next slice's arc and
                    // label.
                    canvas.translate(it.textX, it.textY)
                    it.layout.draw(canvas)
                    canvas.translate(-it.textX, -it.textY)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val heightSize = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // Without an exact spec the view is twice the center offsets, which is 360dp by 328dp with
        // the defaults. An exact spec is widened by textMargin on both sides.
        var measuredWidth = (centerX * 2).toInt()
        var measuredHeight = (centerY * 2).toInt()
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = (widthSize + (textMargin * 2)).toInt()
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = (heightSize + (textMargin * 2)).toInt()
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    data class TextRect(
        val layout: StaticLayout,
        val angle: Double,
        var lineRect: RectF,
        var textX: Float = 0f,
        var textY: Float = 0f
    )

    class PieEmptyData(val color: String)

    class PieData(
        val name: String,
        val value: Double,
        val color: String?
    )
}
