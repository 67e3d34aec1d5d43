/*
 * Accordion callback that shows or hides the fragment's detailsInclude container so it matches the
 * accordion's expanded state.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonui.components.accordion.GDAccordion

class HowToDepositAccordionListener(
    private val fragment: TaxCenterBasicFragment,
) : (GDAccordion, Boolean) -> Unit {
    override fun invoke(p1: GDAccordion, isExpanded: Boolean) {
        val expandedView = fragment.binding.detailsInclude.container

        // The accordion argument is ignored, and with(fragment) is needed because
        // toggleExpandedView is an extension declared inside the fragment.
        with(fragment) { expandedView.toggleExpandedView(isExpanded) }
    }
}
