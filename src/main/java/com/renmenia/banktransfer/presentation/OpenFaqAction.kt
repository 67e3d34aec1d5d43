/*
 * Singleton callback that opens the help route with a query argument.
 */
package com.renmenia.banktransfer.presentation

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey

object OpenFaqAction : () -> Unit {
    override fun invoke() {
        // The query is the enum constant's name, so renaming FundAccountViaExternalBankAccount
        // changes the query that is sent.
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(
                HelpRoute(
                    bundleOf(
                        "destination_faq_arg_query_string" to FeatureKey.FundAccountViaExternalBankAccount.name,
                    )
                )
            )
        )
    }
}
