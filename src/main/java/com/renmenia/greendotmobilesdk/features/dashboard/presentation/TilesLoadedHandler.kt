/*
 * Renders tile load states on the dashboard fragment, then, for every state including loading,
 * updates the auto-logout timeout flag and initializes in-app review from feature access.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.features.dashboard.model.DashboardTile

class TilesLoadedHandler(
    private val fragment: DashboardFragment
) : Function1<UiState<List<DashboardTile>?>, Unit> {
    override fun invoke(state: UiState<List<DashboardTile>?>) {
        // Loading shows progress, success hands the possibly null tile list to setTiles, and an
        // error reloads the dashboard; any other state changes nothing here.
        when (state) {
            is UiState.LoadingState -> {
                fragment.showProgress()
            }

            is UiState.SuccessState -> {
                val newTiles = state.data
                fragment.setTiles(newTiles)
            }

            is UiState.ErrorState -> {
                fragment.reloadDashboard()
            }
            else -> {}
        }
        // Timed out only when auto-logout is paused and SecuritySettings is enabled; paused with
        // the feature off gives false. The flag is rewritten on each state.
        AutoLogoutState.isTimedOut =
            AutoLogoutState.isPaused && fragment.isFeatureEnabled(FeatureKey.SecuritySettings)
        if (AutoLogoutState.isTimedOut) {
            fragment.resetAutoLogout()
        }
        val viewModel = fragment.viewModel
        // Review is initialized again for every delivered state, with AppReview access deciding
        // whether it is enabled.
        val appReviewEnable = viewModel.featureControl.hasFeatureAccess(FeatureKey.AppReview)
        viewModel.inAppReviewManager.initialize(appReviewEnable)
    }
}
