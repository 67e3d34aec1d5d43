/*
 * Fetches ACH eligibility through the landing view model's use case, running the call on that use
 * case's dispatcher.
 */
package com.renmenia.overdraft.presentation.landing

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AchEligibilityLoader(private val viewModel: OverdraftLandingViewModel) :
    suspend (FlowCollector<ApiResult<AchEligibilityResponse?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<AchEligibilityResponse?>>) {
        val useCase = viewModel.overDraftLandingUseCase

        // The collector gets exactly one value per collection, whether the call succeeded or
        // failed.
        collector.emit(
            withContext(useCase.dispatcher) {
                useCase.getAchEligibility()
            }
        )
    }

}
