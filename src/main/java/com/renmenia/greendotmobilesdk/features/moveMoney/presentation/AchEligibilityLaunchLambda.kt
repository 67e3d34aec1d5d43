/*
 * Wraps the fragment's ACH eligibility check as a no-argument callback that runs it in the view
 * lifecycle scope, so the check is cancelled when the fragment's view is destroyed.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AchEligibilityLaunchLambda(private val receiver: MoveMoneyFragment) : Function0<Unit> {

    override fun invoke() {
        receiver.viewLifecycleOwner.lifecycleScope.launch {
            receiver.run { checkAchEligibilityAndNavigate() }
        }
    }
}
