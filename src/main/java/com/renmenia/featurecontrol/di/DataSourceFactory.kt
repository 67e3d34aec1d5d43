/*
 * Builds a FeatureMapDataSource with no dependencies; the scope and params arguments are ignored.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.featurecontrol.data.FeatureMapDataSource

internal val DataSourceFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FeatureMapDataSource
    = { scope, params ->
        FeatureMapDataSource()
    }
