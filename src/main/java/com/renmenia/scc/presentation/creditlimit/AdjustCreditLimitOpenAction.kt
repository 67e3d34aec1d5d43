/*
 * Moves the adjust-credit-limit fragment forward along the navigation action in
 * ViewIds.adjustCreditLimitAction. ActionOnlyNavDirections carries only the action id, so no
 * argument bundle is passed.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

internal class AdjustCreditLimitOpenAction(
    private val fragment: AdjustCreditLimitFragment
) : () -> Unit {
    override fun invoke(): Unit {
        // findNavController throws IllegalStateException if the fragment is not hosted by a
        // NavHostFragment, so call this only while the fragment is attached.
        fragment.findNavController().navigate(
            ActionOnlyNavDirections(ViewIds.adjustCreditLimitAction)
        )
    }
}
