/*
 * A ListView that reports the full height of all its rows, for use inside a scrolling parent.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class NestedListView(context: Context, attrs: AttributeSet?) : ListView(
    context, attrs
)  {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The shift keeps the size clear of the two bits that MeasureSpec uses for the mode.
        val customHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec)
    }
}
