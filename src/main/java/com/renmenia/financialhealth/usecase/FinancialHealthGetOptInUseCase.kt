/*
 * Bundles the repository, url use case, dispatcher and analytics tracker that the getIsOptIn and
 * getOptInFlowResult extension functions read. It has no behaviour of its own.
 */
package com.renmenia.financialhealth.usecase

import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher

class FinancialHealthGetOptInUseCase(
    val financialHealthRepository: FinancialHealthRepository,
    val financialHealthGetUrlUseCase: FinancialHealthGetUrlUseCase,
    val dispatcher: CoroutineDispatcher,
    val analyticsUtils: AnalyticsTracker
)
