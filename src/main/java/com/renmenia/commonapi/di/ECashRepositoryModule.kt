/*
 * Koin definition that builds an ECashRepositoryImpl around the ECashApi resolved from the scope;
 * parameters are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ECashApi
import com.renmenia.commonapi.data.repository.ECashRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ECashRepositoryModule = { scope: Scope, _: ParametersHolder ->
    ECashRepositoryImpl(
        api = scope.get<ECashApi>()
    )
}
