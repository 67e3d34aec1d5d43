/*
 * Koin definition, typed explicitly as a Function2 returning CommunicationRepositoryImpl, that
 * builds that repository from the scope's ChatApi and the CoroutineDispatcher registered under the
 * DispatcherType.IO qualifier. Passed parameters are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ChatApi
import com.renmenia.commonapi.data.repository.CommunicationRepositoryImpl
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

val PaymentRepositoryProvider: Function2<Scope, ParametersHolder, CommunicationRepositoryImpl> = { scope: Scope, _: ParametersHolder ->
    CommunicationRepositoryImpl(
        api = scope.get<ChatApi>(),
        dispatcher = scope.get<CoroutineDispatcher>(qualifier = qualifier(DispatcherType.IO))
    )
}
