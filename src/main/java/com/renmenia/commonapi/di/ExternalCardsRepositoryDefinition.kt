/*
 * Builds an ExternalCardsRepositoryImpl, referenced by its full package name, from the unqualified
 * ExternalCardsApi binding; the definition is internal to this module and ignores injection
 * parameters.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ExternalCardsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalCardsRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.ExternalCardsRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.ExternalCardsRepositoryImpl =
        com.renmenia.commonapi.data.repository.ExternalCardsRepositoryImpl(
          p1.get(ExternalCardsApi::class, null, null))
}
