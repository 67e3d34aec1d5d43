/*
 * Builds an AuthRepositoryImpl for Koin from the unqualified AuthTokenApi and the coroutine
 * dispatcher registered under the DispatcherType.IO qualifier.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AuthTokenApi
import com.renmenia.commonapi.data.repository.AuthRepositoryImpl
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.AuthRepositoryImpl> {
    /**
     * The dispatcher lookup must carry named(DispatcherType.IO); without it Koin would look for an
     * unqualified CoroutineDispatcher binding instead.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.AuthRepositoryImpl = AuthRepositoryImpl(
      p1.get(AuthTokenApi::class, null, null),
      p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null))
}
