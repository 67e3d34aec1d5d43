/*
 * Builds a FeatureEligibilityControlImpl that combines the commonapi FeatureControlRepository, a
 * dynamic list data source, a static map data source, the account repository and the shared
 * preferences store.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.FeatureControlRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.data.FeatureEligibilityControlImpl
import com.renmenia.featurecontrol.domain.datasource.FeatureListDataSource
import com.renmenia.featurecontrol.domain.datasource.FeatureMapDataSource

/**
 * FeatureControlRepository and FeatureMapDataSource are taken here from commonapi and
 * featurecontrol.domain.datasource, not from the featurecontrol.domain and featurecontrol.data
 * types that other factories use, so each one is a separate Koin lookup.
 */
internal val DataRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FeatureEligibilityControlImpl =
    { scope, _ ->
        FeatureEligibilityControlImpl(
            featureControlRepository = scope.get<FeatureControlRepository>(),
            dynamicDataSource = scope.get<FeatureListDataSource>(),
            accountRepository = scope.get<AccountRepository>(),
            staticDataSource = scope.get<FeatureMapDataSource>(),
            storage = scope.get<SharedPrefsStore>()
        )
    }
