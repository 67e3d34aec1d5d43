/*
 * A no-argument callback that starts the prerequisites flow for one card. When that flow finishes,
 * CardRefreshCallback reloads the fragment's cards.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import com.renmenia.commonapi.domain.model.paymentinstrument.AccountType
import com.renmenia.commonapi.domain.model.paymentinstrument.Card2
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.featurecontrol.presentation.PrerequisitesFlowLauncher

internal class CardDetailsAction(
    private val cardDetails: Card2,
    private val fragment: ActivateTrackCardFragment,
) : () -> Unit {
    override operator fun invoke() {
        // Only SCC maps to PaymentMethodType.SCC; every other card type, null included, is sent as
        // DDA.
        val paymentType = if (cardDetails.cardType == AccountType.SCC) {
            PaymentMethodType.SCC
        } else {
            PaymentMethodType.DDA
        }
        PrerequisitesFlowLauncher.startPrerequisites(
            cardDetails.last4pan,
            paymentType.type,
            flowFinished = CardRefreshCallback(fragment)
        )
    }
}
