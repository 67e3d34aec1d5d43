/*
 * Forwards each replacement request state to the fragment's handleUiState, building new error and
 * success handlers on every call.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.presentation.UiState

internal class CardReplacementStateObserver(
    private val fragment: CardReplacementAPIFlowFragment
) : (UiState<CommonApiResponse>) -> Unit {
    override fun invoke(state: UiState<CommonApiResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = CardReplacementErrorHandler(fragment),
            onSuccess = CardReplacementSuccessHandler(fragment),
        )
    }
}
