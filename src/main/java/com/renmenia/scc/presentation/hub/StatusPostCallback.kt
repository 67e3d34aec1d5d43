/*
 * Reacts to any error state by posting a page size of 8 to the view model.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

internal class StatusPostCallback(
    private val viewModel: SCCHubViewModel
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        viewModel.pageSize.postValue(8)
    }
}
