/*
 * Builds an UpdateAccountDataUseCase from six scope lookups: FeatureControlRepository,
 * GetAccountUseCase, the account repository, the shared preferences store, the IO-qualified
 * dispatcher and an analytics tracker.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The GetAccountUseCase instance is bound to loadAndStoreLast4PanUseCase and the AnalyticsTracker
 * to analyticsUtils, and because binding is by name, reordering these lines does not change the
 * mapping.
 */
internal val MultiDependencyUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> UpdateAccountDataUseCase =
    { scope, _ ->
        UpdateAccountDataUseCase(
            featureControl = scope.get<FeatureControlRepository>(),
            loadAndStoreLast4PanUseCase = scope.get<GetAccountUseCase>(),
            accountRepository = scope.get<AccountRepository>(),
            sharedStorage = scope.get<SharedPrefsStore>(),
            dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null),
            analyticsUtils = scope.get<AnalyticsTracker>()
        )
    }
