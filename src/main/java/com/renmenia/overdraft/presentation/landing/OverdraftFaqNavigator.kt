/*
 * Opens the help screen filtered to overdraft FAQs. It passes the overdraft feature key's name as
 * the FAQ query and a fixed page-view name for analytics.
 */
package com.renmenia.overdraft.presentation.landing

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey

internal object OverdraftFaqNavigator : () -> Unit {
    override fun invoke() {
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(
                HelpRoute(
                    bundle = bundleOf(
                        "destination_faq_arg_query_string" to FeatureKey.Overdraft.name,
                        "faq_pageview_name" to "Overdraft_FAQ"
                    )
                )
            )
        )
    }
}
