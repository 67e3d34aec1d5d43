/*
 * Builds an AchRepositoryImpl for Koin from the unqualified AchApi binding in the calling scope;
 * resolution fails with a Koin exception if no AchApi is registered.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AchApi
import com.renmenia.commonapi.data.repository.AchRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AchRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.AchRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.AchRepositoryImpl = AchRepositoryImpl(
      p1.get(AchApi::class, null, null))
}
