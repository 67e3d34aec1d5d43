/*
 * Koin definition that creates a SurveyTracker from the scope's SharedPrefsStore and
 * FeatureControlRepository, each resolved by type alone; the parameters holder is ignored, and
 * each invocation builds a new tracker.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.survey.SurveyTracker
import org.koin.core.scope.Scope

internal object SurveyDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SurveyTracker> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): SurveyTracker = SurveyTracker(
        sharedStorage = p1.get(SharedPrefsStore::class, null, null),
        featureControl = p1.get(FeatureControlRepository::class, null, null)
    )
}
