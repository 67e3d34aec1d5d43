/*
 * Holds the financial health repository, URL use case, coroutine dispatcher and analytics tracker
 * as public properties; it has no behavior of its own.
 */
package com.renmenia.financialhealth.usecase

import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher

class FinancialHealthInteractor(
    val financialHealthRepository: FinancialHealthRepository,
    val financialHealthGetUrlUseCase: FinancialHealthGetUrlUseCase,
    val dispatcher: CoroutineDispatcher,
    val analyticsUtils: AnalyticsTracker
)
