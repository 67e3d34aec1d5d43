/*
 * Callback that moves the landing fragment's navigation controller to the overdraft tier
 * destination.
 */
package com.renmenia.overdraft.presentation.landing

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateToTierAction(private val fragment: OverdraftLandingFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            ViewIds.overdraftTierFragment
        )
    }
}
