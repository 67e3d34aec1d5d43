/*
 * A FrameLayout that clips its children to a rounded rectangle with independently set corner radii
 * and gives the view an outline of the same shape. Radii start from layout attributes and can be
 * changed later through the setters, each of which invalidates so that dispatchDraw rebuilds the
 * path.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import styleable.StyleableAttrs

class RoundedView : FrameLayout {
    /**
     * Radii are in pixels; 0 gives a square corner.
     */
    private var topLeftCornerRadius: Float = 0f
    private var topRightCornerRadius: Float = 0f
    private var bottomLeftCornerRadius: Float = 0f
    private var bottomRightCornerRadius: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Reads with no default style or resource in both constructors; indices 2, 3, 0, 1 map to
        // top-left, top-right, bottom-left, bottom-right.
        val attribute = context.obtainStyledAttributes(
                attrs, StyleableAttrs.RoundedView, 0, 0)
        topLeftCornerRadius = attribute.getDimension(2, 0f)
        topRightCornerRadius = attribute.getDimension(3, 0f)
        bottomLeftCornerRadius = attribute.getDimension(0, 0f)
        bottomRightCornerRadius = attribute.getDimension(1, 0f)
        attribute.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The save count lets restoreToCount undo the clip after the children are drawn, so
        // drawing done after dispatchDraw is not clipped.
        val count = canvas.save()
        val path = Path()
        val cornerRadius = floatArrayOf(
                topLeftCornerRadius, topLeftCornerRadius,
                topRightCornerRadius, topRightCornerRadius,
                bottomRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, bottomLeftCornerRadius
        )
        // The shape is sized to the view's measured bounds, not to the canvas handed in.
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, cornerRadius, Path.Direction.CW)
        canvas.clipPath(path)
        // A new provider holding this frame's path is set on every draw, so the outline follows
        // size and radius changes.
        outlineProvider = PathOutlineProvider(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * The value is used directly in pixels; invalidate makes the next dispatchDraw use it.
     */
    fun setBottomLeftCornerRadius(radius: Float) {
        bottomLeftCornerRadius = radius
        invalidate()
    }

    fun setBottomRightCornerRadius(radius: Float) {
        bottomRightCornerRadius = radius
        invalidate()
    }

    fun setTopLeftCornerRadius(radius: Float) {
        topLeftCornerRadius = radius
        invalidate()
    }

    fun setTopRightCornerRadius(radius: Float) {
        topRightCornerRadius = radius
        invalidate()
    }
}
