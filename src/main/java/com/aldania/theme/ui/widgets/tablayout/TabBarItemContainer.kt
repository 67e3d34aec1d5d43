/*
 * Stacks an ImageView under a TabBarItemView in one tab cell. initViews, run by each constructor,
 * adds the ImageView first and the TabBarItemView second, so the item view draws on top. Both
 * children fill the parent. refreshLayout applies the image view's layout params again and asks
 * for a new layout pass; setItemConfig calls it.
 */
package com.aldania.theme.ui.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldania.theme.ui.widgets.imageview.ImageView
import tabbar.TabBarItemConfig

class TabBarItemContainer : ConstraintLayout {
    @JvmField
    var imageView: ImageView? = null

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    fun initViews(context: Context) {
        // The ImageView is pinned to the left, right and bottom of the parent, with no top
        // constraint.
        var layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        imageView = ImageView(context)
        addView(imageView, layoutParams)

        // A fresh params object is needed, since the first one now belongs to the ImageView.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        val tabBarItemView = TabBarItemView(context)
        addView(tabBarItemView, layoutParams)
    }

    fun refreshLayout() {
        // Throws NullPointerException when the image view is unset or has no layout params yet.
        val layoutParams = imageView?.layoutParams
        if (layoutParams == null) {
            throw NullPointerException()
        }
        // Setting the same params again makes the view request a layout with them.
        imageView?.layoutParams = layoutParams

        if (imageView == null) {
            throw NullPointerException()
        }
        requestLayout()
    }

    fun setItemConfig(configBar: TabBarItemConfig) {
        refreshLayout()
    }
}
