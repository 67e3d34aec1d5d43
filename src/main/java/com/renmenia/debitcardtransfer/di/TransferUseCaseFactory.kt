/*
 * Builds the DebitCardUseCaseDependencies bundle for Koin from shared storage, the external cards
 * repository and the IO dispatcher in the scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.debitcardtransfer.usecase.DebitCardUseCaseDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransferUseCaseFactory : (Scope, ParametersHolder) -> DebitCardUseCaseDependencies {
    override fun invoke(scope: Scope, params: ParametersHolder): DebitCardUseCaseDependencies {
        // DebitCardTransferActivity reads this bundle to fetch external cards on its dispatcher,
        // using the account identifier read from the same shared storage.
        return DebitCardUseCaseDependencies(
            sharedStorage = scope.get(),
            externalCardsRepository = scope.get(),
            dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        )
    }
}
