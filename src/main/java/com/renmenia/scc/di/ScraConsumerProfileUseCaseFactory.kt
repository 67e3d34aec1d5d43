/*
 * Creates GetSCRAConsumerProfileUseCase on demand for its factory binding in AppModules, pairing
 * the secured-card repository with the IO dispatcher.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetSCRAConsumerProfileUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ScraConsumerProfileUseCaseFactory : Function2<Scope, ParametersHolder, GetSCRAConsumerProfileUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSCRAConsumerProfileUseCase {
        return GetSCRAConsumerProfileUseCase(
            p1.get<SecuredCreditCardRepository>(
                SecuredCreditCardRepository::class,
                null as Qualifier?,
                null as Function0<ParametersHolder>?
            )
            , p1.get<CoroutineDispatcher>(CoroutineDispatcher::class, named(DispatcherType.IO), null)
        )
    }
}
