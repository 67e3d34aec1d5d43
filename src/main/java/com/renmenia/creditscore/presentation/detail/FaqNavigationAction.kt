/*
 * Opens the help screen through the router, passing the SecuredCreditCard feature key name as the
 * FAQ query string argument.
 */
package com.renmenia.creditscore.presentation.detail

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey

internal object FaqNavigationAction : () -> Unit {
    override fun invoke() {
        val path = HelpRoute(
            bundleOf("destination_faq_arg_query_string" to FeatureKey.SecuredCreditCard.name)
        )
        ArouterNavigator.navigate(null, ArouterNavigator.build(path))
    }
}
