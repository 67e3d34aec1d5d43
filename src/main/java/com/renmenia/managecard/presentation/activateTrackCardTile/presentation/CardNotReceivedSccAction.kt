/*
 * This navigates to card replacement like CardNotReceivedAction, but it stores the NEVER_RECEIVED
 * id with the SCC payment method type appended under the same bundle key. As a result, the two
 * actions leave different values for the replacement screen.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CardReplacementRoute

internal object CardNotReceivedSccAction : () -> Unit {

    override fun invoke() {
        navigateWithModel()
    }

    private fun navigateWithModel() {
        CardReplacementRoute.instance.apply {
            // If the route instance has no bundle, nothing is written, but navigation below still
            // happens.
            bundle?.putString(
                "destination_card_replacement_model",
                CardLossType.NEVER_RECEIVED.id + PaymentMethodType.SCC.type
            )
            ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(this))
        }

    }

}
