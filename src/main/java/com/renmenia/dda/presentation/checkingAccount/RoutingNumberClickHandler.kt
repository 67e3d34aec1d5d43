/*
 * Handles a routing-number tap: sends a ROUTING_ACCT_NUMBER action event, then checks the
 * RoutingAndAccountNumbers feature before showing the routing menu.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.dda.event.DdaEventType
import com.renmenia.featurecontrol.core.FeatureKey

class RoutingNumberClickHandler(private val fragment: CheckingAccountFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            viewModel.sendActionEvent(DdaEventType.ROUTING_ACCT_NUMBER)
            checkFeatureEligible(FeatureKey.RoutingAndAccountNumbers, ShowRoutingMenuAction(fragment))
        }
    }
}
