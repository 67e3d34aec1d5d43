/*
 * Koin definition that assembles a ContactUsUseCase from the scope's FaqRepository and the
 * dispatcher qualified as IO, ignoring the passed parameters.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.FaqRepository
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DomainUseCaseFactory : Function2<Scope, ParametersHolder, ContactUsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContactUsUseCase {
        val repository = scope.get<FaqRepository>()
        // Resolution fails at call time if no dispatcher is registered under the IO name.
        val ioDispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        return ContactUsUseCase(repository, ioDispatcher)
    }
}
