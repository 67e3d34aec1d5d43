/*
 * Turns any summary load failure into an ErrorState on rewardItemsMutable; the throwable itself is
 * not inspected.
 */
package com.renmenia.egift.presentation.dashboard

import com.renmenia.core.presentation.UiState

internal class SummaryErrorHandler(
    private val viewModel: EGiftRewardsDashboardViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.rewardItemsMutable.postValue(UiState.ErrorState())
    }
}
