/*
 * Registers nothing itself. It is the constructor step for UploadSCRADocUseCase that AppModules
 * binds as a factory, combining the repository with the IO dispatcher.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.UploadSCRADocUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UploadScraDocUseCaseFactory : Function2<Scope, ParametersHolder, UploadSCRADocUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UploadSCRADocUseCase {
        return UploadSCRADocUseCase(
            p1.get<SecuredCreditCardRepository>(
                SecuredCreditCardRepository::class,
                null as Qualifier?,
                null as Function0<ParametersHolder>?
            )
            , p1.get<CoroutineDispatcher>(CoroutineDispatcher::class, named(DispatcherType.IO), null)
        )
    }
}
