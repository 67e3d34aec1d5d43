/*
 * A vertical LinearLayout that shows a head child and animates its own height between the head
 * height and the head plus body height. When attached, it inserts a default CollapseViewHead at
 * index 0 if no head child exists, resolves the head and body, and makes a head click call toggle.
 * toggle starts a ValueAnimator from currentHeight to the target height and passes this view to
 * the update and end listeners. onMeasure sets the size only while no animator exists. XML
 * attributes set the initial expanded flag, title, icon, wrap flag and duration.
 */
package com.aldania.baseuilib.extension.collapseview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import animation.CollapseAnimationUpdater
import collapse.CollapseAnimatorListener
import collapse.OnCollapseListener
import styleable.StyleableAttrs

class CollapseView : LinearLayout {

    companion object {
        /**
         * Used in onMeasure as a zero duration, so the head shows the expanded state without
         * animating.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both are assigned by resolveChildren; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var head: CollapseViewHead
    lateinit var body: View

    /**
     * Flipped at the end of toggle, after the listener has been told the new state.
     */
    private var expanded = false
    private var wrapBody = false

    /**
     * While this is non-null, onMeasure keeps the size from super and no longer forces the
     * collapsed or expanded height.
     */
    internal var animator: ValueAnimator? = null

    internal var currentHeight = 0
    /**
     * Cached body height; zero means not computed yet, so getBodyHeight measures again.
     */
    private var bodyHeight = 0

    var title = ""
    var duration = 250

    var icon: Drawable? = null
    private var collapseListener: OnCollapseListener? = null
    private var headPending = true

    var itemPosition: Int = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = VERTICAL

        attributeSet?.let {
            readAttributes(context, attributeSet)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?, style: Int): super(context, attributeSet, style) {
        orientation = VERTICAL

        attributeSet?.let {
            readAttributes(context, attributeSet)
        }
    }

    /**
     * Gets the body height to animate it
     */
    //region Animations and expand/collapse toggle
    private fun getBodyHeight(): Int {
        if (bodyHeight == 0) {
            // A spec of 0 is UNSPECIFIED with size 0, so measuredHeight becomes the body's natural
            // height.
            body.measure(0, 0)
            val bodyMeasuredHeight = (body.height
                    + ((body.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    + ((body.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))

            val bodyLayoutHeight = (body.measuredHeight
                    + ((body.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    + ((body.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))

            bodyHeight = bodyMeasuredHeight

            // The body's laid-out height is preferred; only if the body has no laid-out height yet
            // is the larger value used. Example: height 0, measured 120, margins 8 and 8, so 16
            // versus 136 gives 136.
            if (body.height == 0) {
                bodyHeight = if (bodyMeasuredHeight < bodyLayoutHeight) {
                    bodyLayoutHeight
                } else {
                    bodyMeasuredHeight
                }
            }
        }

        return bodyHeight
    }

    fun toggle(animationDuration: Int?) {
        resolveChildren()
        // Passes the state from before the toggle, since expanded flips only at the end.
        head.setState(-1, expanded)

        // Example with a head of 48: collapsing targets 48, and expanding with a body of 136
        // targets 184.
        val toHeight = head.height + if (expanded) 0 else getBodyHeight()
        val duration: Long = animationDuration?.toLong() ?: this.duration.toLong()

        // A toggle during a running animation cancels it, and the new one starts from
        // currentHeight.
        animator?.let {
            it.cancel()
        }

        animator = ValueAnimator.ofInt(currentHeight, toHeight)
        animator?.let {
            it.interpolator = LinearInterpolator()
            it.duration = duration
            it.addUpdateListener(CollapseAnimationUpdater(2, this))
            it.addListener(CollapseAnimatorListener(this))
            it.start()
        }

        collapseListener?.let {
            // The listener receives the new state before the flag flips.
            it.onToggle(!expanded)
        }

        expanded = !expanded
    }
    //endregion

    /**
     * Reads initial CollapseView xml attributes
     */
    //region Helpers and others
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        // Indexes 0 to 4 are duration, icon, wrap flag, expanded and title; the typed array is
        // recycled once they are read.
        val attr = context.obtainStyledAttributes(attributeSet, StyleableAttrs.collapseView)
        var tempTitle = attr.getString(4)

        tempTitle?.let {
            title = it
        }

        expanded = attr.getBoolean(3, expanded)
        icon = attr.getDrawable(1)
        wrapBody = attr.getBoolean(2, false)
        duration = attr.getInt(0, duration)
        attr.recycle()
    }

    /**
     * Resolves the [com.aldania.baseuilib.extension.collapseview.CollapseViewHead]
     * child and the body child; throws if there isn't exactly one head and one body
     */
    fun resolveChildren() {
        // Needs exactly two children in either order, and exactly one of them must be a
        // CollapseViewHead.
        if (childCount == 2) {
            val headChild = getChildAt(0)
            val bodyChild = getChildAt(1)

            if (headChild is CollapseViewHead && bodyChild !is CollapseViewHead) {
                head = headChild
                body = bodyChild
            } else if (headChild !is CollapseViewHead && bodyChild is CollapseViewHead) {
                head = bodyChild
                body = headChild
            } else {
                throw Exception("CollapseView should have either a head view and a body view or just a body view")
            }
        } else {
            throw Exception("CollapseView should have either a head view and a body view or just a body view")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs only once, so attaching again adds no second head or click listener.
        if (headPending) {
            headPending = false

            // Adds a default head when no CollapseViewHead child is found
            for (i in 0 until childCount) {
                if (this.getChildAt(i) is CollapseViewHead) {
                    break
                } else {
                    // With one non-head child, i = 0 equals childCount - 1, so a head is inserted
                    // before it. With no children the loop adds nothing and resolveChildren
                    // throws.
                    if (i == childCount - 1) {
                        this.addView(CollapseViewHead(context), 0)
                    }
                }
            }

            resolveChildren()

            this.head.setOnClickListener {
                // A null duration makes toggle use the duration field.
                this.toggle(null)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (animator == null) {
            //When expanded, head and body views should be visible
            if (expanded) {
                //wrap body view (if wrap_content) to avoid showing the until now resolved height
                if (wrapBody) {
                    // Replaces any cached bodyHeight with the current measured height plus
                    // margins.
                    bodyHeight = (body.measuredHeight
                            + ((body.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            + ((body.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
                }

                // Sums the measured heights without margins.
                currentHeight = head.measuredHeight + body.measuredHeight
                head.setState(duration = DEFAULT_VALUE.toLong(), collapsed = false)
            } else {
                //When collapsed, only the head view is measured
                currentHeight = head.measuredHeight
                // When collapsed, both the width and the height are forced to the head's size.
                setMeasuredDimension(head.measuredWidth, head.measuredHeight)
            }
        }
    }
    //endregion

    /**
     * Sets a listener notified when the view is expanded or collapsed
     *
     * @param listener the [collapse.OnCollapseListener]
     */
    fun setOnCollapseListener(listener: OnCollapseListener) {
        collapseListener = listener
    }

    fun getCollapseViewHeaderHeight(): Int {
        // Returns the laid-out height, which is 0 before the first layout.
        return head.height
    }

    fun getAnimationDuration(): Int {
        return duration
    }
}
