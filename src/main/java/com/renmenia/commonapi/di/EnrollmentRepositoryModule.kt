/*
 * Koin definition that builds an EnrollmentRepositoryImpl, supplying the scope's
 * ProfileRemoteSource as its api argument; parameters are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ProfileRemoteSource
import com.renmenia.commonapi.data.repository.EnrollmentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EnrollmentRepositoryModule = { scope: Scope, _: ParametersHolder ->
    EnrollmentRepositoryImpl(
        api = scope.get<ProfileRemoteSource>()
    )
}
