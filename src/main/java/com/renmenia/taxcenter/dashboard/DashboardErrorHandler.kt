/*
 * Turns any error it receives into an error UI state on the view model's sccStatusState.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.core.presentation.UiState

class DashboardErrorHandler (private val viewModel:TaxCenterDashboardViewModel): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.sccStatusState.postValue(UiState.ErrorState(throwable))
    }
}
