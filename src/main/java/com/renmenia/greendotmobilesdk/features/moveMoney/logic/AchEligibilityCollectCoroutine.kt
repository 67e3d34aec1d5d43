/*
 * Emits exactly one ACH eligibility result into a flow collector.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.logic

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun MoveMoneyViewModel.collectAchEligibility(collector: FlowCollector<ApiResult<AchEligibilityResponse>>) {
    // Only the repository call is moved onto the use case's dispatcher, so `emit` runs back in the
    // collector's own context, as flows require.
    collector.emit(
        withContext(moveMoneyUseCase.dispatcher) { moveMoneyUseCase.getAchEligibilityCoroutine() }
    )
}
