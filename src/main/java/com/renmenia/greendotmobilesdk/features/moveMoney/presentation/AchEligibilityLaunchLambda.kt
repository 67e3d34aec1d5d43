package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import androidx.lifecycle.lifecycleScope

class AchEligibilityLaunchLambda(private val receiver: MoveMoneyFragment) : Function0<Unit> {

    override fun invoke() {
        // viewLifecycleOwner throws if the fragment has no view, so invoke this only while the
        // view exists.
        receiver.viewLifecycleOwner.lifecycleScope.f {
            receiver.run { checkAchEligibilityAndNavigate() }
        }
    }
}
