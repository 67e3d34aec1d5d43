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
import kotlinx.coroutines.h0_2

open class PieChartView : View {

    companion object {

        const val INDEX_START = 0

    }

    private val arcPaint: Paint = Paint()
    private val linePaint: Paint = Paint()
    private val textPaint: TextPaint = TextPaint()
    private val animator = ValueAnimator()
    private val arcBounds = RectF()
    private var sweepAngle = 0.00f
    private var lastIndex = INDEX_START
    private lateinit var mStartAngleArray: Array<Float>
    private lateinit var mColorArray: Array<Int>
    private lateinit var mTextRectArray: Array<TextCalculateParams?>

    var totalNumber: Double = 0.0
    var dataList: List<Any>? = null
    var animating = false

    val outerRadius: Float
    val ringWidth: Float
    private val labelOffset: Float
    private val labelPadding: Float
    private val innerRadius: Float
    private val spacing: Float
    private val innerSpan: Float
    private val contentWidth: Float
    private var contentHeight: Float
    private val paddedHeight: Float

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet) {
        // Attributes are read by position in this styleable array, so indices 0 to 6 must follow
        // its declared order.
        val typedArray = context.obtainStyledAttributes(attributeSet, h0_2.c)
        outerRadius = typedArray.getDimension(4, dpToPx(106f))
        ringWidth = typedArray.getDimension(5, dpToPx(21f))
        labelOffset = typedArray.getDimension(2, dpToPx(12f))
        labelPadding = typedArray.getDimension(6, dpToPx(12f))
        spacing = typedArray.getDimension(3, dpToPx(8f))
        val minSize = typedArray.getDimension(0, dpToPx(66f))
        innerRadius = typedArray.getDimension(1, dpToPx(50f))
        // Every read comes before recycle; reading the array after recycling it is not allowed.
        typedArray.recycle()
        // With the defaults (spacing 8dp, minSize 66dp, innerRadius 50dp, outerRadius 106dp) this
        // gives innerSpan 58dp, contentWidth 180dp, contentHeight 164dp and paddedHeight 270dp.
        innerSpan = innerRadius + spacing
        contentWidth = minSize + spacing + outerRadius
        contentHeight = innerSpan + outerRadius
        paddedHeight = contentHeight + outerRadius
    }

    private fun dpToPx(dp: Float): Float {
        return context.resources.displayMetrics.density * dp
    }

    /**
     * Grows the text one character at a time until the prefix, the text and "..." reach the width.
     * An exact fit keeps the last character and an overflow drops it. Text that fits entirely gets
     * no ellipsis, and empty text returns just the prefix.
     */
    fun ellipsizeText(text: String, width: Double, perfixText: String): String {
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
        // Here the prefix is missing only when the whole text fit, because the loop never added
        // it.
        if (!result.startsWith(perfixText, false)) {
            result = "$perfixText$result"
        }
        return result.replace("\n", "")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animating = false
    }

    /**
     * Each slice is drawn from its own start angle up to the current sweep, so later slices paint
     * over the tail of earlier ones. The loop order decides which colour shows.
     */
    override fun onDraw(canvas: Canvas) {
        if (!animating) {
            super.onDraw(canvas)
            return
        }
        // Slices 0 to lastIndex are read from all three arrays, so each must hold at least
        // lastIndex + 1 entries.
        if (lastIndex >= 0) {
            for (i in INDEX_START..lastIndex) {
                arcPaint.color = mColorArray[i]
                val startAngle = mStartAngleArray[i]
                val real = -startAngle
                val angle = sweepAngle - mStartAngleArray[i]
                val real1 = -angle
                // Both angles are negated, so slices run counterclockwise from their start angle.
                canvas.drawArc(arcBounds, real, real1, false, arcPaint)
                mTextRectArray[i]?.let {
                    linePaint.color = mColorArray[i]
                    it.lineRectF.apply {
                        canvas.drawLine(left, top, right, bottom, linePaint)
                    }
                    textPaint.color = mColorArray[i]
                    canvas.translate(it.textX, it.textY)
                    it.staticLayout.draw(canvas)
                    // Undoes the translate, so the next slice's arc and line use untranslated
                    // coordinates.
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
        // Any mode other than EXACTLY uses twice the content extents, which is 360dp by 328dp with
        // the defaults.
        var measuredWidth = (contentWidth * 2).toInt()
        var measuredHeight = (contentHeight * 2).toInt()
        if (widthMode == MeasureSpec.EXACTLY) {
            // With spacing of 8dp at density 2, an exact 300px width measures as 332px.
            measuredWidth = (widthSize + (spacing * 2)).toInt()
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = (heightSize + (spacing * 2)).toInt()
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * textX and textY are the canvas offsets the label layout is drawn at.
     */
    data class TextCalculateParams(
        val staticLayout: StaticLayout,
        val radians: Double,
        var lineRectF: RectF,
        var textX: Float = 0f,
        var textY: Float = 0f
    )

    class ColorHolder(val color: String)

    class CategoryItem(
        val categoryName: String,
        val categoryValue: Double,
        val categoryDetail: String?
    )
}
