/*
 * Routes each select-card UI state through the fragment's handleUiState and sends success payloads
 * to SelectedCardHandler.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.core.presentation.UiState
import com.renmenia.managecard.domain.model.SelectCardModel

class StateRenderer(
    private val fragment: ManageCardDashboardFragment
) : (UiState<SelectCardModel>) -> Unit {
    override fun invoke(state: UiState<SelectCardModel>) {
        // The payload is cast, so a success value that is not a SelectCardModel throws.
        fragment.handleUiState(
            uiState = state,
            handleSuccess = { SelectedCardHandler(fragment)(it as SelectCardModel) }
        )
    }
}
