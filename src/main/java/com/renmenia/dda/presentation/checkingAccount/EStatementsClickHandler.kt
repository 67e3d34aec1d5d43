/*
 * Handles an e-statements tap: sends an ESTATEMENT action event, then checks the eStatements
 * feature with NavigateRouterAction as the allowed callback.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.dda.event.DdaEventType
import com.renmenia.featurecontrol.core.FeatureKey

class EStatementsClickHandler(private val fragment: CheckingAccountFragment) : (Unit) -> Unit {

    /**
     * Takes a Unit argument, so callers invoke it as handler(Unit) rather than handler().
     */
    override fun invoke(it: Unit) {
        with(fragment) {
            viewModel.sendActionEvent(DdaEventType.ESTATEMENT)
            checkEligibility(FeatureKey.eStatements, featureAllowed = NavigateRouterAction(fragment))
        }
    }
}
