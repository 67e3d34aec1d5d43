package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.ScrollView
import styleable.StyleableAttrs

/**
 * Defines the maximum ScrollView height as a ratio of the window height.
 */
class ScrollViewWithMaxHeight : ScrollView {

    private var maxHeightRatio = 0f
    private var windowHeight = 0
    private var maxAllowedHeight = 0
    private var heightOffset = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.ScrollViewWithMaxHeight, 0, 0)

        /**
         * Defaults to 100% of the window height when the ratio is not set.
         */
        maxHeightRatio = a.getFloat(1, 1f)
        /**
         * Hard offset in dp
         */
        val offset = a.getInt(0, 0)
        a.recycle()

        /**
         * Getting current device window size
         */
        val windowManager = this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // The window size comes back in pixels.
        windowManager.defaultDisplay.getSize(size)
        windowHeight = size.y

        // A window of 2000px with an offset of 100dp at density 2.5 gives 2000 - 250 = 1750.
        heightOffset = windowHeight - Math.round(offset * context.resources.displayMetrics.density)
        // A ratio of 1 over a 2000px window gives 2000.
        maxAllowedHeight = (windowHeight * maxHeightRatio).toInt()
    }

    /**
     * This constructor computes the same limits, also honouring the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.ScrollViewWithMaxHeight, defStyleAttr, 0)
        maxHeightRatio = a.getFloat(1, 1f)
        val offset = a.getInt(0, 0)
        a.recycle()
        val size = Point()
        (this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
        windowHeight = size.y
        heightOffset = windowHeight - Math.round(offset * context.resources.displayMetrics.density)
        maxAllowedHeight = (windowHeight * maxHeightRatio).toInt()
    }

    /**
     * Return calculated max allowed ScrollView height
     *
     * @return Max ScrollView allowed height
     */
    private val svHeightMaxAllowed: Int
        get() {
            // The ratio drops by 0.1 until the height fits: 2000 gives 1800, then 1600, which is
            // at most 1750. The reduced ratio is kept for later measures.
            if (maxAllowedHeight > heightOffset) {
                // Ensures that if maxAllowedHeight is still higher than the
                // delimited offset we reduce it again
                while (maxAllowedHeight > heightOffset) {
                    maxHeightRatio = (maxHeightRatio - 0.1).toFloat()
                    maxAllowedHeight = (windowHeight * maxHeightRatio).toInt()
                }
            }
            return maxAllowedHeight
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // The parent's height spec is discarded; AT_MOST lets shorter content measure smaller than
        // the cap.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(svHeightMaxAllowed, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //requesting layout once mesasures are calculated and set
        parent?.requestLayout()
    }
}
