/*
 * Runs the fragment's ACH eligibility check and navigation in a coroutine tied to the fragment's
 * view lifecycle.
 */
package com.renmenia.overdraft.presentation.landing

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class ViewStateCollectLauncher(private val fragment: OverdraftLandingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.checkAchEligibilityAndNavigate()
        }
    }
}
