/*
 * Observes the address verification UiState. Errors go to the fragment's handleErrorState, and
 * each successful VerifyAddressResult goes to a VerifyAddressResultHandler that picks the next
 * step.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult

internal class CardReplacementVerifyAddressObserver(private val fragment: CardReplacementFragment) : (UiState<VerifyAddressResult>) -> kotlin.Unit {
    override fun invoke(state: UiState<VerifyAddressResult>): kotlin.Unit {
        fragment.handleUiState(state, onErrorState = { fragment.handleErrorState(it) }, onSuccess = com.renmenia.managecard.presentation.cardreplacement.VerifyAddressResultHandler(fragment))
    }
}
