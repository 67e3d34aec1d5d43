/*
 * Modal callback that routes to the SCC activity's set-limit destination with the set-limit-later
 * button enabled, then finishes the fragment's prerequisites.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil

internal class SetLimitLaterAction(private val fragment: EnteringCardDetailsFragment) : () -> Unit {
    override operator fun invoke() {
        val mBundleSetLimit = bundleOf()
        mBundleSetLimit.putBoolean("is_show_set_my_limit_later_btn", true)
        mBundleSetLimit.putAll(bundleOf("navigation_destination" to "DESTINATION_SET_LIMIT"))

        val useSCCFlowRoute = BaseRoute(
            route = "/scc/SCCActivity",
            bundle = mBundleSetLimit
        )

        // The route is registered through RouterNavigationUtil before finishPrerequisites runs,
        // passing the same route object twice along with ArouterNavigator.
        RouterNavigationUtil.setSccRoute(useSCCFlowRoute, "path", ArouterNavigator, useSCCFlowRoute, null)
        fragment.finishPrerequisites()
    }
}
