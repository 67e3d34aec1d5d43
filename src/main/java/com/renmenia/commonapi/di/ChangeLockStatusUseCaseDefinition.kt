/*
 * Builds a ChangeLockStatusUseCase for Koin from three scope lookups: the
 * PaymentInstrumentRepository, the SharedPrefsStore, and the IO-qualified CoroutineDispatcher.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.commonapi.domain.usecase.ChangeLockStatusUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ChangeLockStatusUseCaseDefinition : Function2<Scope, ParametersHolder, ChangeLockStatusUseCase> {
    /**
     * The arguments are resolved left to right in constructor order, so a missing binding for any
     * of them aborts creation before the use case exists.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ChangeLockStatusUseCase = ChangeLockStatusUseCase(
      p1.get(PaymentInstrumentRepository::class, null, null),
      p1.get(SharedPrefsStore::class, null, null),
      p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null))
}
