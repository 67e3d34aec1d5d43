package com.renmenia.webflow.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.GDSdkStartRoute

/**
 * Navigates to the SDK start route, marking the login as coming from enrollment
 * and forwarding the fragment's deep link value when there is one.
 */
class DeepLinkNavigation(private val fragment: WebFlowFragment) : (String) -> Unit {
    override fun invoke(deepLink: String) {
        val gdSdkStartRoute = GDSdkStartRoute()
        // The bundle is nullable; when it is null, no extras are added but navigation still
        // happens.
        gdSdkStartRoute.bundle?.putBoolean(
            "user_login_from_enrollment",
            true
        )
        // Null or empty deep link values are skipped, so the extra is absent rather than blank.
        if (!fragment.dashboardUrl.isNullOrEmpty()) {
            gdSdkStartRoute.bundle?.putString(
                "intent_extra_pns_deep_link_value",
                fragment.dashboardUrl
            )
        }
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(gdSdkStartRoute)
        )
    }
}
