/*
 * Shows the promo tile's card image from the instrument state. Success passes sccMarketingUrl and
 * error passes an empty string to loadImageWithPlaceholder, both with the same card placeholder
 * resource and ".png" argument.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.ResourceIds

class PromoTileContentRenderer(private val fragment: SCCPromoTileFragment) : (UiState<PaymentInstrument>) -> Unit {
    override fun invoke(state: UiState<PaymentInstrument>) {
        fragment.handleUiState(
            state,
            onErrorState = {
                fragment.binding.cardImage.loadImageWithPlaceholder("", ResourceIds.cardPlaceholder, ".png")
            },
            onSuccess = { data ->
                val imgUrl = data.sccMarketingUrl
                fragment.binding.cardImage.loadImageWithPlaceholder(imgUrl, ResourceIds.cardPlaceholder, ".png")
            }
        )
    }
}
