/*
 * Draws a divider line under RecyclerView items and reserves room for it. The constructor builds
 * one GradientDrawable and fixes the orientation as vertical. getItemOffsets then adds the
 * drawable's height below every item. onDraw paints the drawable into that reserved strip for each
 * laid-out child from startIndex up to, but not including, the last child. The shared
 * decoratedBounds rect is refilled for each child in turn.
 */
package com.renmenia.commonui.components.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.utils.DimensionUtils
import kotlin.math.roundToInt

/**
 * startIndex counts laid-out child views (getChildAt indices), not adapter positions, and children
 * below it get no line.
 */
class DividerItemDecoration(context: Context, private var startIndex: Int) : RecyclerView.ItemDecoration() {
    private var divider: GradientDrawable? = null
    private var orientation = 0
    private val requestedOrientation = VERTICAL

    private val decoratedBounds = Rect()

    init {
        divider = run {
            GradientDrawable().apply {
                setColor(Color.parseColor("#E5E5E5"))
                context.resources.displayMetrics.let {
                    // The width here is the screen width, but onDraw sets the horizontal extent
                    // itself through setBounds. Only the height matters: it becomes the
                    // intrinsicHeight used for both offsets and drawing.
                    setSize(it.widthPixels, DimensionUtils.DimensTarget.dimenToPx(context))
                }
            }

        }

        // Validate orientation
        validateOrientation()
    }

    companion object {
        const val VERTICAL = LinearLayout.VERTICAL
    }

    /**
     * requestedOrientation is the fixed VERTICAL constant, so the check passes and orientation
     * leaves its default of 0, which is LinearLayout.HORIZONTAL.
     */
    private fun validateOrientation() {
        if (requestedOrientation != VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        orientation = VERTICAL
    }

    /**
     * Every item, including the last child and those before startIndex, gets intrinsicHeight
     * pixels of bottom space. With no drawable the offsets are zeroed.
     */
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        val divider = divider ?: run {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val divider = this.divider
        if (parent.layoutManager == null || divider == null) {
            return
        }
        if (orientation == VERTICAL) {
            canvas.save()
            val left: Int
            val right: Int
            // When the list clips to its padding, the line spans only the padded width, and the
            // canvas clip keeps lines under partly scrolled items out of the padding.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }
            val childCount = parent.childCount
            // The childCount - 1 bound excludes the last visible child. For example, 5 children
            // with startIndex 1 get lines under children 1, 2 and 3. The range is empty when
            // startIndex is at or past childCount - 1.
            for (i in startIndex until childCount - 1) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, decoratedBounds)
                // Adding translationY keeps the line attached to an item while it animates. The
                // line fills the bottom of the decorated bounds, which is the offset added in
                // getItemOffsets.
                val bottom = decoratedBounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
            canvas.restore()
        } else {
            canvas.save()
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                canvas.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }
            val childCount = parent.childCount
            for (i in startIndex until childCount - 1) {
                val child = parent.getChildAt(i)
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, decoratedBounds)
                val right = decoratedBounds.right + child.translationX.roundToInt()
                val left = right - divider.intrinsicWidth
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
            canvas.restore()
        }
    }
}
