/*
 * Creates a GetSCCAccountDetailsUseCase for Koin by pulling a SecuredCreditCardRepository and the
 * IO-qualified CoroutineDispatcher out of the scope, then passing both as named arguments.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConfigurationUseCaseFactory : (Scope, ParametersHolder) -> GetSCCAccountDetailsUseCase {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): GetSCCAccountDetailsUseCase {
        // Both lookups run again on every invoke, so the use case receives whatever instances the
        // scope's definitions return at that moment.
        return GetSCCAccountDetailsUseCase(
            repository = `$this$factory`.get<SecuredCreditCardRepository>(),
            dispatcher = `$this$factory`.get<CoroutineDispatcher>(qualifier = named(DispatcherType.IO))
        )
    }
}
