/*
 * Builds the summary use case from two dependencies that Koin resolves by type at creation.
 */
package com.renmenia.egift.di

import com.renmenia.egift.usecase.GetRewardsSummaryUseCase
import org.koin.core.definition.Definition

internal val TrackingUseCaseFactory: Definition<GetRewardsSummaryUseCase> = {
    GetRewardsSummaryUseCase(
        get(),
        get()
    )
}
