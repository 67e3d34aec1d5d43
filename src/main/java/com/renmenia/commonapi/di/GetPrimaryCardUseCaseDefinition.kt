/*
 * Builds a GetPrimaryCardUseCase from the PaymentInstrumentRepository, the SharedPrefsStore and
 * the CoroutineDispatcher registered under DispatcherType.IO, each resolved from the calling
 * scope.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetPrimaryCardUseCaseDefinition : Function2<Scope, ParametersHolder, GetPrimaryCardUseCase> {
    /**
     * The repository and store lookups pass no qualifier, so they must match unqualified bindings;
     * only the dispatcher is looked up by name.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPrimaryCardUseCase = GetPrimaryCardUseCase(
      p1.get(PaymentInstrumentRepository::class, null, null),
      p1.get(SharedPrefsStore::class, null, null),
      p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null))
}
