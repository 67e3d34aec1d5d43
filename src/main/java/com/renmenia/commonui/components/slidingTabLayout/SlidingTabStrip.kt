/*
 * Holds the tab views in a horizontal row and draws a rounded outline around the selected tab.
 * SlidingTabLayout writes selectedPosition and selectionOffset during pager scrolls and
 * invalidates. onDraw then moves the outline's edges and blends its color between the current tab
 * and the next. Colors and corners come from a custom TabColorizer when one is set, otherwise from
 * an internal SimpleTabColorizer. Setting default colors or corners discards the custom colorizer.
 */
package com.renmenia.commonui.components.slidingTabLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

import com.renmenia.commonui.components.slidingTabLayout.SlidingTabLayout.TabColorizer

internal class SlidingTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val strokeWidth: Float
    private val defaultTabColorizer: SimpleTabColorizer
    private var indicatorPaint: Paint
    var selectedPosition = 0
    var selectionOffset = 0f
    private var customTabColorizer: TabColorizer? = null

    init {
        // ViewGroups skip onDraw by default. This call is needed for the indicator to be painted.
        setWillNotDraw(false)

        val density = getResources().getDisplayMetrics().density

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorForeground, outValue, true)
        val defaultIndicatorColor = ColorUtils.getTranslucentColor(outValue.data)

        defaultTabColorizer = SimpleTabColorizer().apply {
            // The default is one color, used for every position.
            setIndicatorColors(0xFF33B5E5.toInt())
        }

        // The stroke is 1 dp. For example, at density 3.0 it is 3 px.
        strokeWidth = INDICATOR_STROKE_WIDTH * density
        indicatorPaint = Paint().apply {
            style = Paint.Style.STROKE
            setStrokeWidth(this@SlidingTabStrip.strokeWidth)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val height = getHeight()
        val childCount = getChildCount()
        val tabColorizer = customTabColorizer ?: defaultTabColorizer

        // Rounded outline around the current selection
        if (childCount > 0) {
            // selectedPosition must index an existing child. getChildAt returns null out of range,
            // and getLeft would then throw.
            val selectedTitle = getChildAt(selectedPosition)
            var left = selectedTitle.getLeft()
            var right = selectedTitle.getRight()
            var color = tabColorizer.getIndicatorColor(selectedPosition)

            // The outline moves only while an offset is pending and a next tab exists. For
            // example, an offset of 0.25 from left 0 toward a next tab at left 200 gives left 50.
            // The color weight moves toward the next tab by the same ratio.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                val nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1)
                if (color != nextColor) {
                    color = ColorUtils.blendColors(nextColor, color, selectionOffset)
                }

                // Draw the selection partway between the tabs
                val nextTitle = getChildAt(selectedPosition + 1)
                left = (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left).toInt()
                right = (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right).toInt()
            }
            val corners: Float = if (tabColorizer != null) tabColorizer.getIndicatorCorners().toFloat() else 0f

            indicatorPaint.setColor(color)
            // On the first tab the outline's left edge is drawn 8 px in, and on the last tab the
            // right edge is 8 px in. With a single tab, only the first-tab case applies. Top and
            // bottom are inset by the stroke width.
            if (selectedPosition == 0) {
                canvas.drawRoundRect(
                    left.toFloat() + 8,
                    strokeWidth,
                    right.toFloat(),
                    height - strokeWidth,
                    corners,
                    corners,
                    indicatorPaint
                )
            } else if (selectedPosition == childCount - 1) {
                canvas.drawRoundRect(
                    left.toFloat(),
                    strokeWidth,
                    right.toFloat() - 8,
                    height - strokeWidth,
                    corners,
                    corners,
                    indicatorPaint
                )
            } else {
                canvas.drawRoundRect(
                    left.toFloat(),
                    strokeWidth,
                    right.toFloat(),
                    height - strokeWidth,
                    corners,
                    corners,
                    indicatorPaint
                )
            }
        }
    }

    /**
     * This replaces the default colorizer for both color and corners and redraws.
     */
    fun setCustomTabColorizer(customTabColorizer: TabColorizer) {
        this.customTabColorizer = customTabColorizer
        invalidate()
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    fun setSelectedIndicatorColors(vararg colors: Int) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null
        defaultTabColorizer.setIndicatorColors(*colors)
        invalidate()
    }

    /**
     * Sets the corner radius to be used for indicating the selected tab.
     */
    fun setSelectedIndicatorCorners(corners: Int) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null
        defaultTabColorizer.setIndicatorCorners(corners)
    }

    private class SimpleTabColorizer : TabColorizer {
        private var indicatorColors: IntArray? = null
        private var indicatorCorners: Int? = null

        override fun getIndicatorColor(position: Int): Int {
            // Colors cycle by position. For example, with 3 colors, position 4 uses index 1. At
            // least one color must be set, or the modulo divides by zero.
            return indicatorColors!![position % indicatorColors!!.size]
        }

        override fun getIndicatorCorners(): Int {
            // The radius is 0 until corners are set.
            return indicatorCorners ?: 0
        }

        fun setIndicatorColors(vararg colors: Int) {
            indicatorColors = colors
        }

        fun setIndicatorCorners(corners: Int) {
            indicatorCorners = corners
        }
    }

    private object ColorUtils {
        // Returns the color at 15% opacity
        fun getTranslucentColor(color: Int): Int {
            // The alpha is 255 × 0.15 = 38.25, truncated to 38.
            return Color.argb(
                (255 * 0.15).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        }

        /**
         * ratio weights color1 and 1 − ratio weights color2. The result is always fully opaque.
         * For example, with ratio 0.25 and red channels 200 and 100, red is 200 × 0.25 + 100 ×
         * 0.75 = 125.
         */
        fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
            val inverseRatio = 1f - ratio
            val r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio
            val g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio
            val b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
    }

    companion object {
        private const val INDICATOR_STROKE_WIDTH = 1f // dip
    }
}
