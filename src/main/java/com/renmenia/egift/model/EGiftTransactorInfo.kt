/*
 * Holds an account ID with optional recent-transactor and find-user results; @JvmField exposes
 * each as a plain Java field.
 */
package com.renmenia.egift.model

import com.renmenia.commonapi.domain.model.rewards.RewardsFindUserResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse

class EGiftTransactorInfo(
    @JvmField val accountID: String,
    @JvmField val recentTransactors: RewardsRecentTransactorsResponse.RecentTransactors?,
    @JvmField val findUserResponse: RewardsFindUserResponse?
)
