/*
 * Navigates to the link route through the router, only while the fragment is attached to an
 * activity.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.LinkPlaidRoute
import kotlin.Unit

class NavigateBackAction(private val fragment: SCCPaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let { ArouterNavigator.navigate(LinkPlaidRoute.instance) }
    }
}
