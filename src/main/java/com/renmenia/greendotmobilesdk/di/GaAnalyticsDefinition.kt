/*
 * Koin definition that builds a GAUseCase around the scope's GaTracker.
 */
package com.renmenia.greendotmobilesdk.di

import kotlinx.coroutines.Dispatchers
import com.renmenia.greendotmobilesdk.features.analytics.ga.GAUseCase
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.GaTracker
import org.koin.core.scope.Scope

internal object GaAnalyticsDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, GAUseCase> {
    /**
     * Dispatchers.IO is used directly rather than resolved from Koin, so an IO dispatcher rebound
     * in the container does not reach this use case.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): GAUseCase = GAUseCase(
        analyticsRepository = p1.get(GaTracker::class, null, null), dispatcher = Dispatchers.IO
    )
}
