/*
 * Reacts to the primary payment instrument's state. On success, cardFrontUrl (or an empty string
 * when it is null) is copied into the static GetPrimaryCardUseCase.currentAccountId before
 * loadCardImage runs; the error branch skips that step. Both branches load the card image and hide
 * progress.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.core.presentation.UiState

class ActiveTileStateRenderer(private val fragment: SCCActiveTileFragment) : (UiState<PaymentInstrument>) -> Unit {
    override fun invoke(state: UiState<PaymentInstrument>) {
        fragment.handleUiState(
            state,
            onErrorState = {
                fragment.hideProgress()

                fragment.loadCardImage()
            },
            onSuccess = { data->
            val cardAccountId = data.cardFrontUrl ?: ""
            GetPrimaryCardUseCase.currentAccountId = cardAccountId

            fragment.loadCardImage()
            fragment.hideProgress()
            }
        )
    }
}
