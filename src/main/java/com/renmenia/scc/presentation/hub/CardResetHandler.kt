/*
 * On an error state, replaces the statement info with an empty bill section built from two nulls
 * and rebuilds UI state, so the hub drops any earlier statement.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.core.presentation.UiState

class CardResetHandler(
    private val viewModel: SCCHubViewModel
): (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        viewModel.statementInfo = GetBillSectionResponse(null, null)
        viewModel.updateUiState()
    }
}
