/*
 * Handles a check cashing deep link by checking the MobileCheckCashing feature and, if allowed,
 * running the fragment's deposit action, as a check deposit item click does.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.featurecontrol.core.FeatureKey

class CheckCashingLambda(private val receiver: MoveMoneyFragment) : Function1<DeepLinkDestination, Unit> {

    override fun invoke(packet: DeepLinkDestination) {
        receiver.checkEligibility(
            FeatureKey.MobileCheckCashing,
            featureAllowed = MoveMoneyDepositAction(receiver)
        )
    }
}
