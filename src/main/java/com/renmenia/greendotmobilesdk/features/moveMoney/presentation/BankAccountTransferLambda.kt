/*
 * Handles a bank transfer deep link through the same showFeatureOrWarning call as a bank transfer
 * item click, with the same two feature keys, title, unavailable message and ACH eligibility
 * callback. The destination argument is not read.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.R

class BankAccountTransferLambda(private val receiver: MoveMoneyFragment) : Function1<DeepLinkDestination, Unit> {

    override fun invoke(packet: DeepLinkDestination) {
        receiver.showFeatureOrWarning(
            FeatureKey.FundAccountViaExternalBankAccount,
            FeatureKey.TransferFromAccountToExternalBankAccount,
            R.string.bank_transfer_title,
            R.string.feature_unavailable_message,
            AchEligibilityLaunchLambda(receiver)
        )
    }
}
