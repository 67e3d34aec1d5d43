/*
 * Observer for add-card states that delegates to the fragment's handleUiState. Error states go to
 * ErrorDialogShower and successes to ResponseSuccessHandler, and new handler instances are built
 * for each state emitted.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse
import com.renmenia.core.presentation.UiState

internal class ResultStateObserver(private val fragment: LinkDebitCardDetailsFragment) : (UiState<AddExternalCardsResponse>) -> Unit {
    override fun invoke(p1: UiState<AddExternalCardsResponse>) {
        fragment.handleUiState(
            uiState = p1,
            onErrorState = ErrorDialogShower(fragment),
            onSuccess = ResponseSuccessHandler(fragment),
        )
    }
}
