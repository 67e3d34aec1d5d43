/*
 * Koin definition that constructs a LogoutUseCase from the scope's auth repository, shared
 * storage, feature control repository, IO dispatcher, analytics tracker and survey tracker.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase
import com.renmenia.survey.SurveyTracker
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope

internal object SignInUseCaseDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, LogoutUseCase> {
    /**
     * Only the dispatcher carries a qualifier, named(DispatcherType.IO); the other five
     * dependencies are resolved by type alone, and a missing one makes the resolution throw when
     * this use case is requested.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): LogoutUseCase = LogoutUseCase(
        authRepository = p1.get(AuthRepository::class, null, null),
        sharedStorage = p1.get(SharedPrefsStore::class, null, null),
        featureControl = p1.get(FeatureControlRepository::class, null, null),
        dispatcher = p1.get(CoroutineDispatcher::class, org.koin.core.qualifier.named(DispatcherType.IO), null),
        analyticsUtils = p1.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
        surveyManager = p1.get(SurveyTracker::class, null, null))
}
