/*
 * Navigates from the adjust-credit-limit fragment through ViewIds.adjustCreditLimitAction with an
 * argument-free ActionOnlyNavDirections. It reaches the same action as
 * AdjustCreditLimitOpenAction.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

internal class AdjustLimitOpenLambda(
    private val fragment: AdjustCreditLimitFragment
) : () -> Unit {
    override fun invoke(): Unit {
        // Throws IllegalStateException if the fragment has no NavController, for example when it
        // is detached.
        fragment.findNavController().navigate(
            ActionOnlyNavDirections(ViewIds.adjustCreditLimitAction)
        )
    }
}
