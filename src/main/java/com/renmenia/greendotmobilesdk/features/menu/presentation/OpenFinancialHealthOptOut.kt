/*
 * Opens the financial health screen at its opt-out destination. It builds a route whose bundle
 * names that destination under `navigation_destination`, then passes it to
 * `RouterNavigationUtil.checkPathAndNavigate` together with `ArouterNavigator`.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil

internal class OpenFinancialHealthOptOut : (() -> Unit) {
    override fun invoke() {
        val route = BaseRoute(
            route = "/financialhealth/FinancialHealthActivity",
            bundle = bundleOf().apply {
                // The destination entry is copied into an initially empty bundle.
                putAll(
                    bundleOf(
                        "navigation_destination" to "financial_health_destination_opt_out",
                    )
                )
            }
        )
        // The same route object is passed as both the first and fourth argument.
        RouterNavigationUtil.checkPathAndNavigate(route, "path", ArouterNavigator, route, null)
    }

    companion object {
        @JvmField
        val INSTANCE = OpenFinancialHealthOptOut()
    }
}
