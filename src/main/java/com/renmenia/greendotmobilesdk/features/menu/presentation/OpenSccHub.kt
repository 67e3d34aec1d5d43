/*
 * Opens the SCC hub. It builds a route to the SCC activity path and, in its bundle, stores the hub
 * destination under `navigation_destination`.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil

internal class OpenSccHub :  (() -> Unit) {
    override fun invoke() {
        val route = BaseRoute(
            route = "/scc/SCCActivity",
            bundle = bundleOf().apply {
                putAll(
                    bundleOf(
                        "navigation_destination" to "DESTINATION_SCC_HUB",
                    )
                )
            }
        )
        // The route is checked and navigated through `RouterNavigationUtil` with
        // `ArouterNavigator`, as in the financial health opt-out action.
        RouterNavigationUtil.checkPathAndNavigate(route, "path", ArouterNavigator, route, null)
    }

    companion object {
        @JvmField
        val INSTANCE = OpenSccHub()
    }
}
