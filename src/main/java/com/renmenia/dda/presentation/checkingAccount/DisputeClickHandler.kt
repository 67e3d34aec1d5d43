/*
 * Handles a dispute tap by sending a DISPUTE action event, then checking the HelpCenterDispute
 * feature.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.dda.event.DdaEventType
import com.renmenia.featurecontrol.core.FeatureKey

class DisputeClickHandler(private val fragment: CheckingAccountFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            viewModel.sendActionEvent(DdaEventType.DISPUTE)
            // NavigateFallbackAction is passed as the featureAllowed callback; it opens the
            // transactions route.
            checkEligibility(FeatureKey.HelpCenterDispute, featureAllowed = NavigateFallbackAction(fragment))
    }
    }
}
