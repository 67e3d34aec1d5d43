/*
 * A row of page dots for a ViewPager2, with one ImageView per page: the selected page's dot uses
 * selectedDrawable and the others use unselectedDrawable. setViewPager must run first, because it
 * takes the page count from the pager's adapter and rebuilds the children, while the recoloring
 * methods walk pageCount children cast to ImageView. Nothing here listens to the pager, so the
 * caller reports page changes through setSelectedIndex.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.aldania.go2bank.R

class ViewPagerIndicator(mContext: Context, attri: AttributeSet) : LinearLayout(mContext, attri) {
    private var selectedIndex = 0
    var pageCount = 0
    /**
     * Used in pixels for both the width and height of each dot, and for the gap before every dot
     * except the first.
     */
    var indicatorSize = 24
    var selectedDrawable: Drawable? = null
    var unselectedDrawable: Drawable? = null

    fun updateIndicators() {
        for (i in 0 until pageCount) {
            var view = getChildAt(i) as ImageView
            // Reapplies both drawables to every dot, so a changed drawable takes effect on dots
            // that already exist.
            if (selectedIndex != i) {
                view.background = unselectedDrawable
            } else {
                view.background = selectedDrawable
            }
        }
    }

    fun setImageSelectedDrawable(imageSelected: Drawable) {
        selectedDrawable = imageSelected
        updateIndicators()
    }

    fun setImageUnSelectedDrawable(imageUnSelected: Drawable) {
        unselectedDrawable = imageUnSelected
        updateIndicators()
    }

    fun setSelectedIndex(index: Int) {
        // An unchanged index skips the repaint; call updateIndicators to force one.
        if (index == selectedIndex) {
            return
        }
        selectedIndex = index
        for (i in 0 until pageCount) {
            var view = getChildAt(i) as ImageView
            if (selectedIndex != i) {
                view.background = unselectedDrawable
            } else {
                view.background = selectedDrawable
            }
        }
    }

    fun setViewPager(viewPager: ViewPager2) {
        val adapter = viewPager.adapter
        // The adapter must already be attached, or the non-null assertion throws. The count is
        // taken only once, so a later change in item count needs another call.
        pageCount = adapter!!.itemCount
        selectedIndex = 0
        removeAllViews()
        var view = ImageView(context)
        view.setBackground(selectedDrawable)
        var layoutParams = LayoutParams(indicatorSize, indicatorSize)
        layoutParams.gravity = Gravity.CENTER
        addView(view, layoutParams)
        // For example, 3 pages at 24 px give 24x24 dots, with 24 px left margins on the second and
        // third, for a total width of 120 px.
        for (i in 1 until pageCount) {
            var imageView = ImageView(context)
            imageView.setBackground(unselectedDrawable)
            var layoutParams = LayoutParams(indicatorSize, indicatorSize)
            layoutParams.gravity = Gravity.CENTER
            layoutParams.leftMargin = indicatorSize
            addView(imageView, layoutParams)
        }
    }

    init {
        indicatorSize = 24
        var inflater =
            (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        inflater.inflate(R.layout.item_viewpager_indicator, this, true)

        // Attribute indices within the ViewPagerIndicator styleable
        val array = mContext.obtainStyledAttributes(
            attri, R.styleable.ViewPagerIndicator, 0, 0
        )
        try {
            selectedDrawable = array.getDrawable(0)
            unselectedDrawable = array.getDrawable(1)
            // The size attribute is read in pixels with a 24 px fallback. Absent drawable
            // attributes leave the drawables null, so the dots then have no background.
            indicatorSize = array.getDimension(2, 24f).toInt()
        } finally {
            array.recycle()
        }
    }

    fun setTags(tagName:String){

    }
}
