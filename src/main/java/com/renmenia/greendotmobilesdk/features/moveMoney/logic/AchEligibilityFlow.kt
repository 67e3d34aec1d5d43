/*
 * A cold `Flow<Boolean>` that turns ACH eligibility results into a yes/no answer. Each `collect`
 * re-collects the upstream flow and wraps the downstream collector in `EligibilityMapCollector`.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.logic

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AchEligibilityFlow(private val upstream: Flow<ApiResult<AchEligibilityResponse>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EligibilityMapCollector(collector))
    }
}
