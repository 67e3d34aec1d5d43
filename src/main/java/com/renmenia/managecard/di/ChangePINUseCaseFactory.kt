/*
 * Builds a ChangePINUseCase for Koin from the scope's PaymentInstrumentRepository and the
 * coroutine dispatcher bound under the DispatcherType.IO qualifier.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.ChangePINUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ChangePINUseCaseFactory : Function2<Scope, ParametersHolder, ChangePINUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangePINUseCase {
        // Arguments follow the constructor order, repository then dispatcher; scope.get throws if
        // either binding is missing.
        return ChangePINUseCase(
            scope.get<PaymentInstrumentRepository>(),
            scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        )
    }
}
