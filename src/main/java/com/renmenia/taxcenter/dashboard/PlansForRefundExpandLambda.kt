/*
 * Accordion listener that ignores which accordion fired and passes the expanded flag to
 * toggleExpandedView on the actions include container, resolved with the fragment as receiver.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonui.components.accordion.GDAccordion

class PlansForRefundExpandLambda(private val fragment: TaxCenterBasicFragment) : (GDAccordion, Boolean) -> Unit {
    override fun invoke(accordion: GDAccordion, expanded: Boolean) {
        val fr = fragment
        val b = fr.binding
        val refundExpand = b.actionsInclude
        with(fr) { refundExpand.container.toggleExpandedView(expanded) }
    }
}
