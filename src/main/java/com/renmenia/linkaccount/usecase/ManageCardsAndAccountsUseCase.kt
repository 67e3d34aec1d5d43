/*
 * Holds the storage, repositories, dispatcher and analytics tracker shared by the coroutine
 * classes, which switch to this dispatcher before calling the repositories and the tracker.
 */
package com.renmenia.linkaccount.usecase

import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class ManageCardsAndAccountsUseCase(
    val sharedStorage: SharedPrefsStore,
    val achRepository: AchRepository,
    val externalCardsRepository: ExternalCardsRepository,
    val dispatcher: CoroutineDispatcher,
    val analyticsUtils: AnalyticsTracker
)
