/*
 * Builds a route to the SCC activity that carries two bundle entries. The route goes to
 * ArouterNavigator.navigateWithPreAction together with a FinishActivityAction for this fragment.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute

internal class SetCreditLimitOpenHubAction(
    private val fragment: SetCreditLimitFragment
) : () -> Unit {
    override fun invoke(): Unit {
        // Opens the SCC hub with the add-wallet sheet requested, then runs the finish action
        ArouterNavigator.navigateWithPreAction(
            BaseRoute(
                route = "/scc/SCCActivity",
                bundle = bundleOf(
                    "show_add_wallet_bottom_sheet_dialog" to true
                ).apply {
                    // putAll merges the destination entry into the same bundle, so the target
                    // receives both the boolean sheet flag and the hub destination string.
                    putAll(
                        bundleOf(
                            "navigation_destination" to "DESTINATION_SCC_HUB"
                        )
                    )
                }
            ),
            FinishActivityAction(fragment)
        )
    }
}
