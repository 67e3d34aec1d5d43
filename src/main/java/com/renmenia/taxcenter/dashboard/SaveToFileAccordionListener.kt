/*
 * Accordion callback that shows or hides the fragment's footInclude container so it matches the
 * accordion's expanded state.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonui.components.accordion.GDAccordion

class SaveToFileAccordionListener(
    private val fragment: TaxCenterBasicFragment,
) : (GDAccordion, Boolean) -> Unit {
    override fun invoke(p1: GDAccordion, isExpanded: Boolean) {
        val expandedView = fragment.binding.footInclude.container

        // The accordion argument is ignored, and with(fragment) supplies the fragment as receiver
        // for its member extension toggleExpandedView.
        with(fragment) { expandedView.toggleExpandedView(isExpanded) }
    }
}
