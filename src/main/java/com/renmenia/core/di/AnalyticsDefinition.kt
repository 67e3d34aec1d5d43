/*
 * Koin definition that builds an AnalyticsTracker from the resolving scope, ignoring any injected
 * parameters.
 */
package com.renmenia.core.di

import com.renmenia.analytics.AnalyticsManager
import com.renmenia.core.analytics.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsDefinition : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AnalyticsTracker {
        return AnalyticsTracker(
            scope.get<AnalyticsManager>(),
        )
    }
}
