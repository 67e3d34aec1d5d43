/*
 * Koin definition that wraps the container's GAUseCase in a GAAPIAnalyticsReporter, so GAUseCase
 * must be registered in the same container for this resolution to succeed.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.analytics.ga.GAAPIAnalyticsReporter
import com.renmenia.greendotmobilesdk.features.analytics.ga.GAUseCase
import org.koin.core.scope.Scope

internal  object GaAnalyticsTrackerDefinition :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, GAAPIAnalyticsReporter> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): GAAPIAnalyticsReporter = GAAPIAnalyticsReporter(
        gaUseCase = p1.get(GAUseCase::class, null, null)
    )
}
