/*
 * Handles a debit card transfer deep link through the same showFeatureOrWarning call as a debit
 * card item click, with the two debit card feature keys, title, unavailable message and base
 * action. The destination argument is not read.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.R

class DebitCardTransferLambda(private val receiver: MoveMoneyFragment) : Function1<DeepLinkDestination, Unit> {

    override fun invoke(packet: DeepLinkDestination) {
        receiver.showFeatureOrWarning(
            FeatureKey.FundAccountViaExternalDebitCard,
            FeatureKey.TransferFromAccountToExternalDebitCard,
            R.string.debit_card_transfer_title,
            R.string.feature_unavailable_message,
            MoveMoneyBaseAction(receiver)
        )
    }
}
