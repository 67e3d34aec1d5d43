/*
 * Starts re-authentication navigation from the payment fragment. It passes the token (an empty
 * string when null), the refresh flag and the view model's selected source id, and does nothing
 * once the fragment has no activity.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.ReAuthAppPathBundle
import com.renmenia.core.router.ReAuth

class OpenRouteAction(
    private val fragment: SCCPaymentFragment,
    private val token: String?,
    private val shouldRefresh: Boolean,
) : () -> Unit {

    override fun invoke() {
        fragment.activity ?: return
        ArouterNavigator.resolveNavigation(
            null,
            ArouterNavigator.buildPostcard(
                ReAuth(
                    ReAuthAppPathBundle(
                        token.orEmpty(),
                        shouldRefresh,
                        fragment.viewModel.selectedSourceId
                    ),
                ),
            ),
        )
    }
}
