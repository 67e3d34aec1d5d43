/*
 * Groups the two repositories, the shared-preferences store and the coroutine dispatcher that the
 * purchase-rewards use case code receives as a single constructor argument.
 */
package com.renmenia.egift.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.RewardsRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class ProcessPurchaseRewardsDependencies(
    val accountRepository: AccountRepository,
    val rewardsRepository: RewardsRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
)
