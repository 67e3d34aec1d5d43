/*
 * Builds an AnalyticsInitializer by resolving its analytics utilities and GA reporter from the
 * Koin scope by type; the parameters are not read.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.entry.logic.AnalyticsInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EntryLogicFactory : Function2<Scope, ParametersHolder, AnalyticsInitializer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsInitializer {
        return AnalyticsInitializer(
            analyticsUtils = scope.get(),
            gaApiAnalyticsReporter = scope.get()
        )
    }
}
