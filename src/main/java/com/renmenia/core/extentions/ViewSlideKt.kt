/*
 * Animates a view open or closed by changing its height. Expanding measures the view's natural
 * height, shrinks it to one pixel, makes it visible and passes the target height with the nearest
 * enclosing NestedScrollView to an expand animation; collapsing starts from the current measured
 * height. Unless given, duration is the height in density-independent pixels taken as
 * milliseconds.
 */
package com.renmenia.core.extentions

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.widget.NestedScrollView

/**
 * MATCH_PARENT pins the width to the parent's current width, so the parent must be a View already
 * laid out; any other value, even a fixed size, measures unconstrained.
 */
private fun measureWidthSpec(view: View, layoutWidth: Int): Int{
    return if (layoutWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
        val parent = view.parent as View
        MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY)
    } else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
}

/**
 * The first candidate checked is the view's grandparent; the search climbs while each level is a
 * ViewGroup and yields null at the first parent that is not.
 */
private fun findNestedScrollView(view: View, parent: ViewParent?): NestedScrollView? {
    return when (parent) {
        is ViewGroup -> {
            val currentParent = parent.parent
            if (currentParent is NestedScrollView) {
                currentParent
            } else {
                findNestedScrollView(view, currentParent)
            }
        }
        else -> null
    }
}

fun View.slideToggle(
    shouldExpand: Boolean,
    widthLayout: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    heightLayout: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    duration: Long? = null
){
    if (shouldExpand) {
        animation?.cancel()

        //Measure Size
        val widthSpec = measureWidthSpec(this, widthLayout)
        val heightSpec = if (heightLayout == ViewGroup.LayoutParams.MATCH_PARENT) MeasureSpec.makeMeasureSpec((parent as View).height, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        //Measure Height
        measure(widthSpec, heightSpec)
        val targetHeight = measuredHeight

        // start from a minimal height and grow to the measured one
        layoutParams.height = 1
        visibility = View.VISIBLE

        val scrollView = findNestedScrollView(this, this.parent)
        val expandAnimation = ExpandScrollAnimation(this, targetHeight,scrollView)
        // Example: a 300 px target at density 2.0 runs for 150 ms.
        expandAnimation.duration = duration ?: (targetHeight / context.resources.displayMetrics.density).toLong()
        startAnimation(expandAnimation)
    } else {
        animation?.cancel()
        val height = measuredHeight
        val collapseAnimation = CollapseAnimation(this, height)
        collapseAnimation.duration = duration ?: ( height/ context.resources.displayMetrics.density).toLong()
        startAnimation(collapseAnimation)
    }
}
