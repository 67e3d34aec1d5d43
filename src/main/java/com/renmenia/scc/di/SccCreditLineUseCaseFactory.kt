/*
 * Supplies SccCreditLineUseCase to Koin. Both constructor arguments are resolved from the calling
 * scope on every request.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.SccCreditLineUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SccCreditLineUseCaseFactory : Function2<Scope, ParametersHolder, SccCreditLineUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SccCreditLineUseCase {
        return SccCreditLineUseCase(
            p1.get<SecuredCreditCardRepository>(
                SecuredCreditCardRepository::class,
                null as Qualifier?,
                null as Function0<ParametersHolder>?
            )
            , p1.get<CoroutineDispatcher>(CoroutineDispatcher::class, named(DispatcherType.IO), null)
        )
    }
}
