/*
 * Wraps each Throwable in UiState.ErrorState and posts it to accountsMutableLiveData, usable from
 * any thread.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.core.presentation.UiState

class TileViewModelErrorObserver(
    private val viewModel: SCCTileViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.accountsMutableLiveData.postValue(UiState.ErrorState(e))
    }
}
