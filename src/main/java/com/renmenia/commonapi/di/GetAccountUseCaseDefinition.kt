/*
 * Builds a GetAccountUseCase from the AccountRepository binding, the SharedPrefsStore and the
 * IO-qualified dispatcher, all looked up in the calling Koin scope.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetAccountUseCaseDefinition : Function2<Scope, ParametersHolder, GetAccountUseCase> {
    /**
     * Only the AccountRepository interface is requested, so whichever implementation is bound to
     * it without a qualifier is injected.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAccountUseCase = GetAccountUseCase(
      p1.get(AccountRepository::class, null, null),
      p1.get(SharedPrefsStore::class, null, null),
      p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null))
}
