/*
 * Koin definition that builds a CardSwapRepositoryImpl around the CardSwapApi resolved from the
 * scope; parameters are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.CardSwapApi
import com.renmenia.commonapi.data.repository.CardSwapRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardSwapRepositoryModule = { scope: Scope, _: ParametersHolder ->
    CardSwapRepositoryImpl(
        api = scope.get<CardSwapApi>()
    )
}
