/*
 * Maps each ACH eligibility result from the wrapped flow to a pair. The first value says whether
 * the call succeeded, and the second says whether the status is Eligibile.
 */
package com.renmenia.overdraft.presentation.landing

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.commonapi.domain.model.ach.EligibilityStatus
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EligibilityPairFlow(private val flow: Flow<ApiResult<AchEligibilityResponse?>>) :
    Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        return flow.collect { achEligibility ->
            val pair = if (achEligibility is ApiResult.Success) {
                val status = achEligibility.data?.eligibilitystatus
                true to (status == EligibilityStatus.Eligibile)
            } else {
                false to false
            }
            collector.emit(pair)
        }
    }

}
