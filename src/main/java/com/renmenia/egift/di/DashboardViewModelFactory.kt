/*
 * Builds the dashboard view model from two dependencies that Koin resolves by type on each
 * request.
 */
package com.renmenia.egift.di

import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel
import org.koin.core.definition.Definition

internal val DashboardViewModelFactory: Definition<EGiftRewardsDashboardViewModel> = {
    EGiftRewardsDashboardViewModel(
        get(),
        get()
    )
}
