/*
 * Builds a GetCardPrivateDataUseCase for Koin from the PaymentInstrumentRepository in the scope
 * and the coroutine dispatcher bound under the DispatcherType.IO qualifier.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.GetCardPrivateDataUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetCardPrivateDataUseCaseFactory : Function2<Scope, ParametersHolder, GetCardPrivateDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetCardPrivateDataUseCase {
        // Each call resolves both values again, because the module registers this as a factory; a
        // missing binding makes scope.get throw.
        return GetCardPrivateDataUseCase(
            scope.get<PaymentInstrumentRepository>(),
            scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        )
    }
}
