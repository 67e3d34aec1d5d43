/*
 * Serves as the error dialog action and delegates to a helper that pops the fragment's back stack
 * or finishes the screen.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.core.extentions.AndroidUtils

internal class LandingRefreshAction(
    private val fragment: DirectDepositLandingFragment,
) : () -> Unit {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
