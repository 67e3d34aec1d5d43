/*
 * Starts card replacement for a card that never arrived. It stores the NEVER_RECEIVED loss type id
 * in the shared CardReplacementRoute instance's bundle, if that bundle is non-null, and then
 * resolves navigation with a null first argument.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CardReplacementRoute

internal object CardNotReceivedAction : () -> Unit {

    override fun invoke() {
        // The route is a shared instance, so the value written here stays in its bundle for later
        // readers of that same instance.
        CardReplacementRoute.instance.apply {
            bundle?.putString("destination_card_replacement_model", CardLossType.NEVER_RECEIVED.id)
            ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(this))
        }
    }
}
