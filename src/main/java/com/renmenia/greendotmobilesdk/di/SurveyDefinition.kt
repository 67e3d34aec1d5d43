package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.survey.SurveyTracker
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Builds SurveyTracker from shared storage and the feature-control repository. LogoutUseCase also
 * takes a SurveyTracker from the scope.
 */
internal object SurveyDefinition : Function2<Scope, org.koin.core.parameter.a, Any> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): SurveyTracker = SurveyTracker(
        sharedStorage = p1.e(SharedPrefsStore::class, null, null),
        featureControlRepository = p1.e(FeatureControlRepository::class, null, null)
    )
}
