/*
 * Lays out tab bar containers as a horizontal weighted chain inside an inflated container and
 * follows a ViewPager2. setupViewPager stores the pager and registers pageChangeCallback, which is
 * built with this layout. setSelected rebuilds the chain for a new position. It changes nothing on
 * screen unless both viewPager and tabBars are set. selectedPosition and selectedTabBar are the
 * state shared between these calls.
 */
package com.aldania.theme.ui.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import themebinding.TabBarLayoutContainerBinding
import tabbar.TabPageChangeCallback

class TabBarLayout : ConstraintLayout {
    lateinit var constraintLayout: ConstraintLayout

    var tabBars: List<TabBarItemContainer>? = null
    var selectedTabBar: TabBarItemContainer? = null
    var viewPager: ViewPager2? = null
    lateinit var binding: TabBarLayoutContainerBinding
    /**
     * -1 stands for no tab selected.
     */
    var selectedPosition = -1

    @JvmField
    val pageChangeCallback = TabPageChangeCallback(this)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun setTabLayoutConfig(tabLayoutConfig: TabLayoutConfig) {
    }

    fun setTabChangeListener(listener: TabChangeListener?) {}

    val tabLayoutConfig: TabLayoutConfig
        get() = throw UninitializedPropertyAccessException("lateinit property tabLayoutConfig has not been initialized")

    fun initView(context: Context) {
        // Inflated attached to this layout; constraintLayout is the root that setSelected
        // constrains again and animates.
        binding = TabBarLayoutContainerBinding.inflate(LayoutInflater.from(context), this, true)
        constraintLayout = binding.tabBarLayoutContainer
    }

    fun setSelected(position: Int) {
        // Repeating the current position does nothing.
        if (selectedPosition == position) {
            return
        }
        // The position is stored before the null checks. A call made before viewPager or tabBars
        // are set still records it, so a later call with the same position returns early.
        selectedPosition = position
        viewPager?.let {
            tabBars?.let { containers ->
                if (position == -1) {
                    return
                }
                selectedTabBar?.refreshLayout()
                // Started before the constraints change, so applyTo below animates the change
                // instead of jumping to it.
                TransitionManager.beginDelayedTransition(constraintLayout, null)
                val weightList = ArrayList<Float>()
                for ((i, container) in containers.withIndex()) {
                    if (i == selectedPosition) {
                        tabLayoutConfig
                        throw NullPointerException()
                    } else {
                        // Tabs other than the selected one each get weight 1.
                        weightList.add(1f)
                    }
                    container.refreshLayout()
                }

                // Chains the tab bars horizontally from left to right, weighted by weightList
                val constraintSet = ConstraintSet()
                // Copies the current constraints of constraintLayout's children, so only the
                // connections set below change.
                constraintSet.clone(constraintLayout)

                // Container ids are the chain's keys, and the weights line up with them by index.
                val list = containers.map { it.id }.toIntArray()
                val weights = weightList.toFloatArray()
                // A chain needs at least two containers and one weight per container.
                if (list.size < 2) {
                    throw IllegalArgumentException("must have 2 or more widgets in a chain")
                }
                if (weights.size != list.size) {
                    throw IllegalArgumentException("must have 2 or more widgets in a chain")
                }
                constraintSet.getConstraint(list.get(0)).layout.horizontalWeight =
                    weights.get(0) // Start of chain

                // The chain style is read from the head element, here the first container.
                constraintSet.getConstraint(list.get(0)).layout.horizontalChainStyle =
                    ConstraintLayout.LayoutParams.CHAIN_SPREAD
                constraintSet.connect(
                    list.get(0),
                    ConstraintLayout.LayoutParams.LEFT,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.LEFT,
                    -1
                )

                // Middle of the Chain
                for (i in 1 until list.size) {
                    // Each step links neighbours both ways: with ids a, b and c the result is
                    // parent, a, b, c, parent, each weighted by its entry in weights.
                    constraintSet.connect(
                        list.get(i),
                        ConstraintLayout.LayoutParams.LEFT,
                        list.get(i - 1),
                        ConstraintLayout.LayoutParams.RIGHT,
                        -1
                    )
                    constraintSet.connect(
                        list.get(i - 1),
                        ConstraintLayout.LayoutParams.RIGHT,
                        list.get(i),
                        ConstraintLayout.LayoutParams.LEFT,
                        -1
                    )
                    constraintSet.getConstraint(list.get(i)).layout.horizontalWeight = weights.get(i) // Chain element
                }

                // Finish and end the chain
                constraintSet.connect(
                    list.get(list.size - 1),
                    ConstraintLayout.LayoutParams.RIGHT,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.RIGHT,
                    -1
                )

                // Writes the new chain back onto the children.
                constraintSet.applyTo(constraintLayout)
            }
        }
    }

    fun setupViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        // Page changes then reach pageChangeCallback.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    interface TabChangeListener

    class TabLayoutConfig {
    }
}
