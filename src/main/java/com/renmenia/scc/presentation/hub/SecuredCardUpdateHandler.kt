/*
 * Stores a fetched bill section as the view model's statement info and rebuilds UI state.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse

class SecuredCardUpdateHandler(
    private val viewModel: SCCHubViewModel
): (GetBillSectionResponse) -> Unit {
    override fun invoke(it: GetBillSectionResponse) {
        viewModel.statementInfo = it
        viewModel.updateUiState()
    }
}
