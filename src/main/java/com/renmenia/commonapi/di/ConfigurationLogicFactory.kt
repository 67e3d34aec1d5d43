/*
 * Builds a CancelSCCPaymentUseCase from two scope lookups: the SecuredCreditCardRepository, and
 * the coroutine dispatcher registered under the DispatcherType.IO qualifier. Any passed parameters
 * are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.CancelSCCPaymentUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConfigurationLogicFactory : (Scope, ParametersHolder) -> CancelSCCPaymentUseCase {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): CancelSCCPaymentUseCase {
        // Without the named qualifier, Koin would search for an unqualified CoroutineDispatcher
        // instead of the IO one, and it throws if no matching definition exists.
        return CancelSCCPaymentUseCase(
            repository = `$this$factory`.get<SecuredCreditCardRepository>(),
            dispatcher = `$this$factory`.get<CoroutineDispatcher>(qualifier = named(DispatcherType.IO))
        )
    }
}
