/*
 * Holds the repositories, primary-card use case, shared-preferences store, dispatcher and
 * analytics tracker that checkAccount reads through its useCase parameter. The class has no
 * behavior of its own, only public constructor properties.
 */
package com.renmenia.dda.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.OverdraftRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class CheckAccountUseCase(
    val accountRepository: AccountRepository,
    val overdraftRepository: OverdraftRepository,
    val primaryCardUseCase: GetPrimaryCardUseCase,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher,
    val analyticsUtils: AnalyticsTracker
) {

}
