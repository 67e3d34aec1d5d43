/*
 * Builds a tab item from an icon ImageView and a horizontally centered TextView, both created in
 * code. Each constructor calls initViews. It gives both children fixed ids 1 and 2 and
 * wrap-content size, and pins each to the parent's left, right and bottom. Both therefore sit
 * centered at the bottom, and the text, added last, draws over the icon.
 */
package com.aldania.theme.ui.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldania.theme.ui.widgets.imageview.ImageView

class TabBarItemView : ConstraintLayout {
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    /**
     * Declared after the constructors but set in initViews before any constructor returns.
     */
    lateinit var iconView: ImageView
    lateinit var textView: TextView

    fun initViews(context: Context, attrs: AttributeSet?) {
        var layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        iconView = ImageView(context)
        iconView.id = 1
        addView(iconView, layoutParams)

        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        textView = TextView(context)
        textView.id = 2
        // Dividing densityDpi by 160 turns 100 dp into pixels: at 480 dpi the minimum width is 3 ×
        // 100 = 300 px.
        textView.minWidth =
            (context.resources.displayMetrics.densityDpi / 160f * 100).toInt()
        textView.gravity = Gravity.CENTER_HORIZONTAL

        addView(textView, layoutParams)

    }
}
