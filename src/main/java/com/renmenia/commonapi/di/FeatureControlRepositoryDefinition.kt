package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.FeatureApi
import com.renmenia.commonapi.data.repository.FeatureControlRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Backs FeatureControlRepoImpl with the unqualified FeatureApi binding; resolution throws if
 * FeatureApi is not registered.
 */
object FeatureControlRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.FeatureControlRepoImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.FeatureControlRepoImpl = FeatureControlRepoImpl(
      p1.get(FeatureApi::class, null, null))
}
