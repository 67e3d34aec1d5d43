/*
 * Provides the ACH eligibility result by returning the repository's `getBankAccounts` result
 * unchanged; it does no dispatcher switch of its own.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.logic

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.core.data.remote.ApiResult

suspend fun MoveMoneyUseCase.getAchEligibilityCoroutine(): ApiResult<AchEligibilityResponse> =
    achRepository.getBankAccounts()
