/*
 * Supplies an ECashApi implementation that Retrofit generates from the interface, using the
 * unqualified Retrofit resolved from the given scope.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ECashApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ECashApiDefinition : Function2<Scope, ParametersHolder, ECashApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ECashApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(ECashApi::class.java)
}
