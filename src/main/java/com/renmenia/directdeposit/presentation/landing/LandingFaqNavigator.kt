/*
 * Logs a FAQ page view, then opens the help route with a query string built from a feature key's
 * name.
 */
package com.renmenia.directdeposit.presentation.landing

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey

internal class LandingFaqNavigator(
    private val fragment: DirectDepositLandingFragment,
) : () -> Unit {
    override fun invoke() {
        // The page view is tracked before navigation, so it is recorded even if resolving the
        // route fails.
        fragment.landingViewModel.trackPageView("DirectDeposit_FAQ")
        val route = HelpRoute(
            bundleOf(
                "destination_faq_arg_query_string" to FeatureKey.DD_Info_Show.name
            )
        )
        // The postcard is built from the route and handed to the navigator to resolve, with no
        // context supplied.
        ArouterNavigator.resolveNavigation(
            context = null,
            postcard = ArouterNavigator.buildPostcard(route)
        )
    }
}
