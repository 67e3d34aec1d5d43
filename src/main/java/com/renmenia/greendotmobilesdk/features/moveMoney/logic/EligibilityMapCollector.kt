package com.renmenia.greendotmobilesdk.features.moveMoney.logic

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.commonapi.domain.model.ach.EligibilityStatus
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.FlowCollector

// Maps each API result to whether the account is eligible for ACH
class EligibilityMapCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<ApiResult<AchEligibilityResponse>> {
    override suspend fun emit(value: ApiResult<AchEligibilityResponse>) {
        // Only EligibilityStatus.Eligibile emits true; a failed call, null data or any other
        // status emits false.
        collector.emit(value.data?.eligibilitystatus == EligibilityStatus.Eligibile)
    }
}
