/*
 * Sizes a RecyclerView to fit its items by measuring every adapter position in onMeasure. Each
 * item is taken from the recycler, measured, and returned to it. The margins are then added to its
 * size and stored in a shared two-slot array. Sizes along the orientation axis are summed, while
 * the cross axis takes the first item's size. An EXACTLY spec from the parent replaces the
 * computed value on that axis.
 */
package com.aldania.baseuilib.extension.recyclerview

import android.content.Context
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager constructor(context: Context) : LinearLayoutManager(context) {

    /**
     * Slot 0 holds width, slot 1 height, each with the item's margins included. The slots keep
     * their last values when an item fails to measure.
     */
    private val measuredSizes= IntArray(2)

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val mMeasuredSizes = measuredSizes
        val widthMode = MeasureSpec.getMode(widthSpec)
        val heightMode = MeasureSpec.getMode(heightSpec)
        val widthSize = MeasureSpec.getSize(widthSpec)
        val heightSize = MeasureSpec.getSize(heightSpec)
        var width = 0
        var height = 0
        val count = itemCount
        for (i in 0 until count) {
            val widthSpec2 = MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED)
            // Children are measured against an UNSPECIFIED parent spec, less this manager's
            // padding, so their own layout params decide their size.
            val heightSpec2 = MeasureSpec .makeMeasureSpec(i, MeasureSpec.UNSPECIFIED)
            try {
                val view = recycler.getViewForPosition(i)
                val p = view.layoutParams as RecyclerView.LayoutParams
                view.measure(
                    ViewGroup.getChildMeasureSpec(
                        widthSpec2,
                        paddingLeft + paddingRight,
                        p.width
                    ), ViewGroup.getChildMeasureSpec(
                        heightSpec2,
                        paddingTop + paddingBottom,
                        p.height
                    )
                )

                mMeasuredSizes[0] = view.measuredWidth + p.leftMargin + p.rightMargin
                mMeasuredSizes[1] = view.measuredHeight + p.bottomMargin + p.topMargin
                // Gives the measured view back so layout can reuse it.
                recycler.recycleView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For example, with vertical items 40, 50 and 60 tall with no margins, the height
            // becomes 150. The width comes from item 0 only.
            if (orientation == RecyclerView.HORIZONTAL) {
                width += mMeasuredSizes[0]
                if (i == 0) {
                    height = mMeasuredSizes[1]
                }
            } else {
                height += mMeasuredSizes[1]
                if (i == 0) {
                    width = mMeasuredSizes[0]
                }
            }
        }
        // Under AT_MOST or UNSPECIFIED the summed size is kept as is, with no clamp to the spec's
        // size.
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                width = widthSize
            }
            else -> {
            }
        }
        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                height = heightSize
            }
            else -> {
            }
        }
        setMeasuredDimension(width, height)
    }
}
