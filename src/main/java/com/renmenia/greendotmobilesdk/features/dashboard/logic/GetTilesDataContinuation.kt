/*
 * Runs the view model's dashboardTilesUseCase and returns its tile list result unchanged.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.logic

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.greendotmobilesdk.features.dashboard.model.DashboardTile

class GetTilesDataContinuation(private val viewModel: DashboardViewModel) {
    suspend operator fun invoke(): ApiResult<List<DashboardTile>> {
       return viewModel.dashboardTilesUseCase()
    }
}
