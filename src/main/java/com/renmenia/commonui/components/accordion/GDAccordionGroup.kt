/*
 * Keeps at most one child accordion expanded by hooking each GDAccordion as it is added and
 * remembering the one that is currently open.
 */
package com.renmenia.commonui.components.accordion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.koin.core.component.KoinComponent

class GDAccordionGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    private var selectedAccordion: GDAccordion? = null

    /**
     * ViewGroup sends its other addView overloads and XML inflation through this signature, so
     * every child passes here.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams) {
        if (child is GDAccordion) {
            // If B expands while A is selected, A.collapsed is set to true and its indicator
            // refreshed without firing A's callbacks, then B is selected; collapsing the selected
            // card clears the selection.
            child.onAccordionClick = { clickedAccordion, isCollapsed ->
                // Collapse the previously selected accordion when the clicked one expands
                if (!isCollapsed) {
                    selectedAccordion?.let {
                        it.collapsed = true
                        it.updateIndicator()
                    }

                    selectedAccordion = clickedAccordion
                } else {
                    // If the clicked accordion is collapsing, remove it from the selected reference
                    selectedAccordion = null
                }
            }
        }
        super.addView(child, index, params)
    }
}
