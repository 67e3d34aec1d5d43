package com.renmenia.greendotmobilesdk.features.dashboard.logic

/**
 * Runs the view model's update use case; the result is returned untyped.
 */
class GetUserProfileContinuation(private val viewModel: DashboardViewModel) {
    suspend operator fun invoke() : Any?{
        return viewModel.updateDataUseCase(true, true)
    }
}
