/*
 * Slides a dashboard header, search box and list up together when the list scrolls forward past
 * its first item. They slide back once scrolling stops with the first item fully visible and
 * search unfocused. isTransitionRunning drops any request made during an animation and for 200 ms
 * after it ends. Expanding replays the animators built by the last collapse, run backwards, so a
 * collapse must come first.
 */
package com.renmenia.egift.customView.recycleViewComponent

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.greendotmobilesdk.ViewIds

class SearchHeaderScrollListener(
    viewRoot: View,
    private val context: Context,
    private val layoutManager: LinearLayoutManager,
) : RecyclerView.OnScrollListener() {
    private val dashboardHeader: View
    private val searchBox: View
    private val listViews: View
    internal var isHeaderCollapsed: Boolean
    /**
     * Nothing in this class sets it. While it is true, the header stays collapsed when scrolling
     * stops.
     */
    internal var isSearchFocused: Boolean
    private var isTransitionRunning: Boolean
    private lateinit var animatorSet: AnimatorSet
    private lateinit var moveSearchBoxUp: ObjectAnimator
    private lateinit var scaleDownHeader: ObjectAnimator
    private lateinit var moveListViewUp: ObjectAnimator

    init {
        dashboardHeader = viewRoot.findViewById(ViewIds.dashboard_header)
        searchBox = viewRoot.findViewById(ViewIds.rewardsSearchView)
        listViews = viewRoot.findViewById(ViewIds.list_views)
        isHeaderCollapsed = false
        isTransitionRunning = false
        isSearchFocused = false

    }

    /**
     * Maps t to 1 - t on 0 to 1 (0.25 becomes 0.75), so the collapse animators run from their end
     * value back to zero.
     */
    inner class ReverseInterpolator : Interpolator {
        override fun getInterpolation(inT: Float): Float {
            return Math.abs(inT - 1f)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isHeaderCollapsed || dy == 0) {
            return
        }

        val direction: Int = if (dy > 0) {
            DIRECTION_UP
        } else if (dy < 0) {
            DIRECTION_DOWN
        } else {
            3
        }

        // The position is -1 when no item is fully visible and 0 at the top. So a collapse needs
        // forward scrolling with the first item at least partly off screen.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 0 || DIRECTION_UP != direction && 3 != direction) {
            // IGNORE
        } else {
            collapseHeader()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (RecyclerView.SCROLL_STATE_IDLE == newState && 0 == layoutManager.findFirstCompletelyVisibleItemPosition() &&
            !isSearchFocused && isHeaderCollapsed
        ) {
            // The 0f is ignored on the reverse path, which takes its translation from the
            // animators built by the last collapse.
            runHeaderAnimation(0f, true)
        }
    }

    fun collapseHeader() {
        if (isHeaderCollapsed) {
            return
        }

        val mSearchCoordinates = IntArray(2)
        searchBox.getLocationOnScreen(mSearchCoordinates)
        val mSearchCoordinateY = mSearchCoordinates[1]
        dashboardHeader.getLocationInWindow(mSearchCoordinates)

        val dashboardHeaderY = mSearchCoordinates[1]
        // Example: search box at 400 px and header at 100 px, at density 2, give 300 - 32 = 268.
        // All three views move to -268, leaving the search box 16 dp below the header's old top.
        var headerTranslation = (mSearchCoordinateY - dashboardHeaderY).toFloat()
        headerTranslation -= TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f, context.getResources()?.getDisplayMetrics()
        )
        runHeaderAnimation(headerTranslation, false)
    }

    fun runHeaderAnimation(headerTranslation: Float, reverse: Boolean) {
        if (isTransitionRunning) {
            return
        }
        isTransitionRunning = true

        if (reverse) {
            animatorSet.interpolator = ReverseInterpolator()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    isHeaderCollapsed = false
                    Handler(Looper.getMainLooper()).postDelayed({ isTransitionRunning = false }, 200)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        } else {
            moveSearchBoxUp = ObjectAnimator.ofFloat(searchBox, "translationY", -headerTranslation)
            scaleDownHeader =
                ObjectAnimator.ofFloat(dashboardHeader, "translationY", -headerTranslation)
            moveListViewUp = ObjectAnimator.ofFloat(listViews, "translationY", -headerTranslation)

            scaleDownHeader.duration = 200
            scaleDownHeader.repeatCount = 0
            moveSearchBoxUp.duration = 200
            moveSearchBoxUp.repeatCount = 0
            moveListViewUp.duration = 200
            moveListViewUp.repeatCount = 0

            animatorSet = AnimatorSet()
            // It is set before the animation runs, so onScrolled stops requesting collapses at
            // once.
            isHeaderCollapsed = true

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    Handler(Looper.getMainLooper()).postDelayed({ isTransitionRunning = false }, 200)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        animatorSet.play(moveSearchBoxUp).with(scaleDownHeader).with(moveListViewUp)
        animatorSet.start()
    }

    companion object {
        private val DIRECTION_UP = 1
        private val DIRECTION_DOWN = 2
    }
}
