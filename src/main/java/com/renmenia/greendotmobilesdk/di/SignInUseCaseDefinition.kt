package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase
import com.renmenia.survey.SurveyTracker
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope

/**
 * Produces LogoutUseCase, not a sign-in use case. It needs auth, storage, feature-control,
 * analytics and survey dependencies plus the dispatcher requested with DispatcherType.IO.
 */
internal object SignInUseCaseDefinition : Function2<Scope, org.koin.core.parameter.a, Any> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): LogoutUseCase = LogoutUseCase(
        authRepository = p1.e(AuthRepository::class, null, null),
        sharedStorage = p1.e(SharedPrefsStore::class, null, null),
        featureControlRepository = p1.e(FeatureControlRepository::class, null, null),
        dispatcher = p1.e(CoroutineDispatcher::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null),
        analyticsTracker = p1.e<AnalyticsTracker>(AnalyticsTracker::class, null, null),
        surveyTracker = p1.e(SurveyTracker::class, null, null))
}
