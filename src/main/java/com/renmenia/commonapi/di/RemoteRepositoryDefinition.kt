/*
 * Builds an AtmLocationsRepositoryImpl whose constructor receives the unqualified LoanRemoteSource
 * binding from the scope; the definition is internal and ignores injection parameters.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.LoanRemoteSource
import com.renmenia.commonapi.data.repository.AtmLocationsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.AtmLocationsRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.AtmLocationsRepositoryImpl = AtmLocationsRepositoryImpl(
      p1.get(LoanRemoteSource::class, null, null))
}
