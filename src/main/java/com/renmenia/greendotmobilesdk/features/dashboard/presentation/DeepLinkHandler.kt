/*
 * Reacts to credit score setup events from the router by letting the dashboard fragment try a
 * fixed set of SCC deep-link destinations.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.core.router.CreditScoreSetupEvent
import com.renmenia.featurecontrol.presentation.verify2facode.handleIfAnyMatches

class DeepLinkHandler(
    private val fragment: DashboardFragment
) : Function1<CreditScoreSetupEvent, Unit> {
    override fun invoke(deepLinkEvent: CreditScoreSetupEvent) {
        when(deepLinkEvent){
            CreditScoreSetupEvent.SCC_CREDIT_SCORE_SETUP ->{
                // Only SCC_CREDIT_SCORE_SETUP triggers matching: handleIfAnyMatches gets the
                // fragment's deepLinkNavigator and six SCC destinations, and every other event
                // value is ignored.
                fragment.handleIfAnyMatches(
                    fragment.deepLinkNavigator,
                    DeepLinkDestination.SCC_CREDIT_SCORE_SETUP,
                    DeepLinkDestination.SCC_MAKE_PAYMENT,
                    DeepLinkDestination.SCC_HUB,
                    DeepLinkDestination.SCC,
                    DeepLinkDestination.SCC_AUTO_PAY,
                    DeepLinkDestination.SCC_ACTIVATE_CARD,
                )
            }
            else ->{}
        }

    }
}
