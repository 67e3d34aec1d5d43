/*
 * Observes the eligibility UiState and returns at once when the emitted state is null. Otherwise
 * handleUiState hands errors to CardReplacementFragmentStateHandler and the successful response to
 * CardLossTypeSubmitHandler, both bound to this fragment.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse
import com.renmenia.core.presentation.UiState

internal class CardReplacementEligibilityObserver(private val fragment: CardReplacementFragment) : (UiState<CardReplacementEligibilityResponse>?) -> kotlin.Unit {
    override fun invoke(state: UiState<CardReplacementEligibilityResponse>?): kotlin.Unit {
        fragment.handleUiState(state ?: return, onErrorState = com.renmenia.managecard.presentation.cardreplacement.CardReplacementFragmentStateHandler(fragment), onSuccess = com.renmenia.managecard.presentation.cardreplacement.CardLossTypeSubmitHandler(fragment))
    }
}
