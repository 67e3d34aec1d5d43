/*
 * Supplies a ChatApi for Koin, created by Retrofit from the scope's unqualified Retrofit instance;
 * injection parameters are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CommunicationApiDefinition : Function2<Scope, ParametersHolder, ChatApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChatApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(ChatApi::class.java)
}
