/*
 * Observes the balance UiState and routes it through the fragment's handleUiState. Errors go to
 * handleErrorState and successful data goes to a new CardReplacementBalanceRenderer built for the
 * same fragment.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOption
import com.renmenia.core.presentation.UiState

internal class CardReplacementContentObserver(private val fragment: CardReplacementFragment) : (UiState<Triple<String, Address?, CardOption?>>) -> kotlin.Unit {
    override fun invoke(state: UiState<Triple<String, Address?, CardOption?>>): kotlin.Unit {
        fragment.handleUiState(state, onErrorState = { fragment.handleErrorState(it) }, onSuccess = com.renmenia.managecard.presentation.cardreplacement.CardReplacementBalanceRenderer(fragment))
    }
}
