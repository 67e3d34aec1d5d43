package com.renmenia.commonapi.domain.repository

import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.data.remote.ApiResult

/**
 * Overdraft eligibility, enrolment and opt-out. Callers that know it as [OverdraftAccountRepository] reach
 * the same three calls under that interface's names.
 */
interface OverdraftRepository : OverdraftAccountRepository {
    suspend fun getOverdraftEligibility(): ApiResult<OverdraftEligibilityResponse>

    suspend fun enrollInOverdraft(featureId: String): ApiResult<CommonApiResponse>

    suspend fun declineOverdraft(featureId: String): ApiResult<CommonApiResponse>

    override suspend fun getAccount(): ApiResult<OverdraftEligibilityResponse> = getOverdraftEligibility()

    override suspend fun getAccountDetails(accountId: String): ApiResult<CommonApiResponse> = enrollInOverdraft(accountId)

    override suspend fun updateAccount(accountId: String): ApiResult<CommonApiResponse> = declineOverdraft(accountId)
}
