/*
 * Builds DebitCardDoTransferUseCase for Koin, wiring the external cards repository and the IO
 * dispatcher from the scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.debitcardtransfer.usecase.DebitCardDoTransferUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransferRepositoryUseCaseFactory : (Scope, ParametersHolder) -> DebitCardDoTransferUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): DebitCardDoTransferUseCase {
        // Parameters are unused; the dispatcher comes from the IO-qualified definition, not an
        // unqualified one.
        return DebitCardDoTransferUseCase(
            externalCardsRepository = scope.get(),
            dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        )
    }
}
