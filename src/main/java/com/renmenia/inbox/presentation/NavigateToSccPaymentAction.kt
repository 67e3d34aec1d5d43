/*
 * Opens the "/scc/SCCActivity" route. Its bundle sets navigation_destination to
 * DESTINATION_SCC_PAYMENT, and the route goes to RouterNavigationUtil together with
 * ArouterNavigator.
 */
package com.renmenia.inbox.presentation

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil

internal object NavigateToSccPaymentAction : () -> Unit {
    override fun invoke() {
        val bundle = bundleOf()
        bundle.putAll(bundleOf("navigation_destination" to "DESTINATION_SCC_PAYMENT"))
        val route = BaseRoute("/scc/SCCActivity", bundle)
        RouterNavigationUtil.navigate(route, "path", ArouterNavigator, route, null)
    }
}
