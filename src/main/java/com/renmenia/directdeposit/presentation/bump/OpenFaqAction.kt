package com.renmenia.directdeposit.presentation.bump

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey

/**
 * Button action of the direct deposit error modal: opens the FAQ help route
 * for the direct deposit info entry.
 */
internal object OpenFaqAction : () -> Unit {
    override fun invoke() {
        // The query string is the feature key's name, selecting the direct deposit info FAQ entry.
        val bundle = bundleOf("destination_faq_arg_query_string" to FeatureKey.DD_Info_Show.name)
        // No NavController is passed, so this object runs without a fragment or view.
        ArouterNavigator.resolveNavigation(
            context = null,
            postcard = ArouterNavigator.buildPostcard(HelpRoute(bundle)),
        )
    }
}
