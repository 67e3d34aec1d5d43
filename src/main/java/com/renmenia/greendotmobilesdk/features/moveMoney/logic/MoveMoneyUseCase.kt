/*
 * Bundles the ACH repository with the dispatcher that `collectAchEligibility` switches to for the
 * eligibility call.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.logic

import com.renmenia.commonapi.domain.repository.AchRepository
import kotlinx.coroutines.CoroutineDispatcher

class MoveMoneyUseCase(
    val achRepository: AchRepository,
    val dispatcher: CoroutineDispatcher)
