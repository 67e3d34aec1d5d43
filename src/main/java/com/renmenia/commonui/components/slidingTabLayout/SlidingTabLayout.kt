/*
 * Shows a horizontally scrolling row of tabs bound to a ViewPager2 whose adapter must be a
 * FragmentStateTitleAdapter. Assigning viewPager rebuilds one tab per page inside a
 * SlidingTabStrip and registers an internal page callback. It also keeps each tab's TextView in
 * tabViews for later title and color changes. Pager events move the strip's indicator and scroll
 * this view to keep the current tab in sight, then are forwarded to the listener from
 * setOnPageChangeListener. Tab clicks go the other way and set the pager's current item.
 * tabLayoutId, tabTitleId, distributeEvenly and the typeface are read only while tabs are built,
 * so they must be set before viewPager.
 */
package com.renmenia.commonui.components.slidingTabLayout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    private val tabStrip: SlidingTabStrip
    var viewPager: ViewPager2? = null
        set(viewPager) {
            // Old tabs are cleared first. The callback is then unregistered from field, which
            // still holds the previous pager, so reassigning or clearing never leaves stale tabs
            // or a second callback behind.
            tabStrip.removeAllViews()
            tabViews.clear()
            pagerCallback?.let { field?.unregisterOnPageChangeCallback(it) }
            pagerCallback = null
            field = viewPager
            if (viewPager != null) {
                pagerCallback = PageChangeListener().also { viewPager.registerOnPageChangeCallback(it) }
                // This throws if the pager has no adapter or the adapter is not a
                // FragmentStateTitleAdapter.
                val adapter = viewPager.adapter as FragmentStateTitleAdapter
                // One listener serves every tab and finds the clicked index by identity.
                val tabClickListener = TabClickListener()
                for (i in 0 until adapter.itemCount) {
                    var tabItem: View? = null
                    var textView: TextView? = null
                    if (tabLayoutId != 0) {
                        // The tab is inflated against tabStrip without attaching, so its XML
                        // params become LinearLayout.LayoutParams. It is attached later with
                        // addView.
                        tabItem = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false)
                        textView = tabItem!!.findViewById<View>(tabTitleId) as TextView?
                    }
                    if (tabItem == null) {
                        tabItem = TextView(getContext())
                        (tabItem as TextView).setGravity(Gravity.CENTER)
                        (tabItem as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        (tabItem as TextView).setTypeface(typeface ?: Typeface.DEFAULT_BOLD)
                        (tabItem as TextView).setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                        val outValue = TypedValue()
                        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                        (tabItem as TextView).setBackgroundResource(outValue.resourceId)
                        (tabItem as TextView).setAllCaps(true)
                        // The horizontal padding is 16 dp. For example, at density 2.0 it is 32
                        // px.
                        val padding = (16 * getResources().getDisplayMetrics().density).toInt()
                        (tabItem as TextView).setPadding(padding, 0, padding, 0)
                    }
                    // A custom layout must either contain a TextView with tabTitleId or be a
                    // TextView itself. Otherwise textView stays null and setText below throws.
                    if (textView == null && TextView::class.java.isInstance(tabItem)) {
                        textView = tabItem as TextView
                    }
                    // Width 0 with weight 1 gives every tab an equal share of the strip's width.
                    // The cast holds because the params come either from inflation into tabStrip
                    // or from the default branch.
                    if (distributeEvenly) {
                        val lp = tabItem.layoutParams as LinearLayout.LayoutParams
                        lp.width = 0
                        lp.weight = 1f
                    }
                    textView!!.setText(adapter.getPageTitle(i))
                    tabItem.setOnClickListener(tabClickListener)
                    // A content description is applied only when one is stored for this page
                    // index.
                    val desc = contentDescriptions[i, null]
                    if (desc != null) {
                        tabItem.setContentDescription(desc)
                    }
                    tabStrip.addView(tabItem)
                    // This sets only the initial selected state. Later changes come from
                    // onPageSelected.
                    if (i == viewPager.currentItem) {
                        tabItem.setSelected(true)
                    }
                    textView.setIncludeFontPadding(false)
                    // Color.parseColor throws IllegalArgumentException for an unparseable string.
                    textColor?.let { textView.setTextColor(Color.parseColor(it)) }
                    tabViews.add(textView)
                }
            }
        }
    private val contentDescriptions = SparseArray<String>()
    /**
     * pageChangeListener is the caller's listener, which only receives forwarded events.
     * pagerCallback is the one actually registered on the pager.
     */
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    private var pagerCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Entries are index-aligned with the strip's children, one TextView per tab.
     */
    private var tabViews = ArrayList<TextView>()
    private val scrollOffset: Int
    /**
     * Setting a color recolors the existing tabs, and tabs built later also pick it up. Null
     * leaves the current colors.
     */
    var textColor: String? = null
        set(textColor) {
            field = textColor
            if (textColor != null) {
                for (i in tabViews.indices) {
                    tabViews[i].setTextColor(Color.parseColor(textColor))
                }
            }
        }
    var tabLayoutId = 0
    var tabTitleId = 0

    private var typeface: Typeface? = null
    var distributeEvenly = false

    init {
        isHorizontalScrollBarEnabled = false
        // Make sure that the Tab Strips fills this View
        isFillViewport = true
        // A tab scrolled into view is placed 24 dp from the left edge. For example, at density 3.0
        // that is 72 px.
        scrollOffset = (24 * getResources().getDisplayMetrics().density).toInt()
        tabStrip = SlidingTabStrip(context)
        // With fillViewport, the strip is at least as wide as this view, which lets the
        // distributeEvenly weights spread across the full width.
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Set the [TabColorizer] to be used when colorizing the tabs.
     *
     * @param tabColorizer the [TabColorizer] to use.
     */
    fun setCustomTabColorizer(tabColorizer: TabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer)
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    fun setSelectedIndicatorColors(vararg colors: Int) {
        tabStrip.setSelectedIndicatorColors(*colors)
    }

    /**
     * Sets the corner radius to be used for indicating the selected tab.
     */
    fun setSelectedIndicatorCorners(corners: Int) {
        tabStrip.setSelectedIndicatorCorners(corners)
    }

    /**
     * Sets a [ViewPager2.OnPageChangeCallback] that also receives the pager's page events.
     * The layout registers its own callback on the pager to keep its scroll position in step,
     * and forwards the events to this one.
     */
    fun setOnPageChangeListener(listener: ViewPager2.OnPageChangeCallback) {
        pageChangeListener = listener
    }

    fun setTextSize(size: Float) {
    }

    fun setTypeFace(typeface: Typeface?) {
        this.typeface = typeface
    }

    private inner class TabClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            for (i in 0 until tabStrip.childCount) {
                // Clicks are ignored while the pager is disabled. Setting currentItem then
                // triggers PageChangeListener, which updates the indicator and scroll.
                if (viewPager?.isEnabled == false) return
                if (v === tabStrip.getChildAt(i)) {
                    viewPager!!.currentItem = i
                    return
                }
            }
        }
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * This holds the last reported scroll state, which onPageSelected uses to decide whether
         * to snap the indicator.
         */
        private var scrollState = 0

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            if (pageChangeListener != null) {
                pageChangeListener!!.onPageScrollStateChanged(state)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val tabCount = tabStrip.childCount
            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return
            }
            // The strip draws the indicator selectionOffset of the way from position to position +
            // 1.
            tabStrip.selectedPosition = position
            tabStrip.selectionOffset = positionOffset
            tabStrip.invalidate()
            val selectedTitle = tabStrip.getChildAt(position)
            // The scroll follows the drag in proportion to the tab's width. For example, an offset
            // of 0.5 on a 200 px tab adds 100 px.
            val extraOffset = if (selectedTitle != null) (positionOffset * selectedTitle.width).toInt() else 0
            scrollToTab(position, extraOffset)
            if (pageChangeListener != null) {
                pageChangeListener!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }

        override fun onPageSelected(position: Int) {
            // Only an idle pager, such as one jumped without animation, snaps the indicator here.
            // During drags or settling, onPageScrolled already moves it.
            if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = position
                tabStrip.selectionOffset = 0f
                tabStrip.invalidate()
                scrollToTab(position, 0)
            }

            val tabStripChildCount = tabStrip.childCount
            for (i in 0 until tabStripChildCount) {
                val child = tabStrip.getChildAt(i)
                // Selected state is updated on every selection, whatever the scroll state.
                child.isSelected = position == i
            }

            if (pageChangeListener != null) {
                pageChangeListener!!.onPageSelected(position)
            }
        }
    }

    fun setTabTitle(index: Int, title: String) {
        // Out-of-range indexes are ignored.
        if (tabViews.size > index && index > -1) {
            tabViews[index].setText(title)
        }
    }

    private fun scrollToTab(tabIndex: Int, positionOffset: Int) {
        val tabStripChildCount = tabStrip.childCount
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return
        }

        val selectedChild = tabStrip.getChildAt(tabIndex)
        if (selectedChild != null) {
            val targetScrollX = selectedChild.left + positionOffset
            // Every tab except the first with no offset is scrolled to scrollOffset px from the
            // left edge. For example, a tab at left 400 with a 24 dp offset of 48 px gives
            // scrollTo(352). The first tab scrolls to 0. HorizontalScrollView clamps the value to
            // its scrollable range.
            val scrollAmount = if (tabIndex > 0 || positionOffset > 0) targetScrollX - scrollOffset else targetScrollX
            scrollTo(scrollAmount, 0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restores the scroll to the pager's current tab when the view returns to a window.
        if (viewPager != null) {
            scrollToTab(viewPager!!.currentItem, 0)
        }
    }

    /**
     * Supplies the indicator color for each position and one corner radius for all positions.
     */
    interface TabColorizer {
        fun getIndicatorColor(position: Int): Int

        fun getIndicatorCorners(): Int
    }

}
