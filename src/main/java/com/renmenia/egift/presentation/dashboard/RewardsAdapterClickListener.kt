/*
 * Handles adapter clicks. A non-null bundle means a reward item was picked, so the dashboard's
 * balance is added to that same bundle before navigating to the reward item destination. A null
 * bundle instead opens the help route with the Marketplace FAQ query and no context.
 */
package com.renmenia.egift.presentation.dashboard

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.ViewIds

internal class RewardsAdapterClickListener(private val fragment: EGiftRewardsDashboardFragment) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        bundle?.apply {
            putParcelable("intent_available_balance_key", fragment.balance)
            fragment.findNavController().navigate(ViewIds.rewardItemDestination, this)
        } ?: ArouterNavigator.resolveNavigation(
            context = null,
            postcard = ArouterNavigator.buildPostcard(
                route = HelpRoute(
                    bundleOf("destination_faq_arg_query_string" to FeatureKey.Marketplace.name)
                )
            )
        )
    }
}
