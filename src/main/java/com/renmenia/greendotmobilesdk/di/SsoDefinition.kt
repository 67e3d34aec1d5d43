/*
 * Koin definition that builds an SsoLoginUseCase from the scope's AuthRepository and
 * SharedPrefsStore, plus the dispatcher registered under the IO name.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.greendotmobilesdk.features.sso.logic.SsoLoginUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope

internal object SsoDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SsoLoginUseCase> {
    /**
     * Resolution throws on invocation if any of the three is missing, including when a dispatcher
     * is bound only without the IO qualifier.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): SsoLoginUseCase = SsoLoginUseCase(
        authRepository = p1.get(AuthRepository::class, null, null),
        sharedStorage = p1.get(SharedPrefsStore::class, null, null),
        dispatcher = p1.get(CoroutineDispatcher::class, org.koin.core.qualifier.named(DispatcherType.IO), null)
    )
}
