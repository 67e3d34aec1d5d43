/*
 * Maps a string-payload UiState to dashboard updates: loading shows progress, success refreshes
 * tiles and content, and an error reloads the dashboard.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.core.presentation.UiState

class TilesStateHandler(
    private val fragment: DashboardFragment
) : Function1<UiState<String>, Unit> {
    override fun invoke(state: UiState<String>){
        when (state) {
            is UiState.LoadingState ->{
                fragment.showProgress()
            }
            is UiState.SuccessState ->{
                // The success payload itself is unused; progress is hidden, then the tile list is
                // resubmitted and the content refreshed.
                fragment.hideProgress()
                fragment.tilesAdapter.submitNewList()
                fragment.refreshContent()
            }
            is UiState.ErrorState -> {
                fragment.reloadDashboard()
            }
            else -> {}
        }
    }
}
