/*
 * On its first layout, this scroll view finds every CollapseView directly inside its single
 * content ViewGroup. It stores each one's index in that group as itemPosition and gives it a
 * ScrollCollapseListener built from this scroll view and that child. The scan runs after
 * super.onLayout, so the children are already in place, and a flag keeps it from running again.
 */
package com.aldania.baseuilib.extension.collapseview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import collapse.ScrollCollapseListener

/**
 * Supports views that contain [com.aldania.baseuilib.extension.collapseview.CollapseView]
 * child and have a scrollable container to listen and react to state changes from user interaction
 */
class CollapseScrollView : ScrollView {

    private val collapseViews: MutableList<View> = ArrayList()
    private var initialized = false

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(context, attributeSet, style)

    override fun onLayout(changed: Boolean, l: Int,t: Int,r: Int,b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (!initialized) {
            // If the scroll view has no child, or its first child is not a ViewGroup, this cast
            // throws.
            val contentView = this.getChildAt(0) as ViewGroup
            val totalCount = contentView.childCount

            for (i in 0 until totalCount) {
                val view = contentView.getChildAt(i)

                if (view is CollapseView) {
                    collapseViews.add(view)
                    // The index counts all siblings, not only CollapseViews. For example, a
                    // CollapseView placed after two plain views gets itemPosition 2.
                    view.itemPosition = i + 0
                    view.setOnCollapseListener(ScrollCollapseListener(this, view))
                }
            }

            // The flag is set only after the whole loop. Later layouts skip the scan, so
            // CollapseViews added afterwards get no listener.
            initialized = true
        }
    }
}
