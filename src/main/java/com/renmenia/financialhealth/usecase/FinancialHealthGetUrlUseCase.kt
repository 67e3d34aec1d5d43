/*
 * Holds the dependencies and the fixed provider name used by the url-fetching invoke extension.
 * Callers switch to this dispatcher before calling it.
 */
package com.renmenia.financialhealth.usecase

import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher

class FinancialHealthGetUrlUseCase(
    val financialHealthRepository: FinancialHealthRepository,
    val dispatcher: CoroutineDispatcher,
    val analyticsUtils: AnalyticsTracker
) {

    val providerName: String = "Fico"

}
