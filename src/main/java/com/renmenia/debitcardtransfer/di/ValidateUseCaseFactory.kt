/*
 * Builds the DebitCardTransferDependencies bundle for Koin, holding shared storage and the
 * transfer repository, both resolved from the scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.debitcardtransfer.usecase.DebitCardTransferDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateUseCaseFactory : (Scope, ParametersHolder) -> DebitCardTransferDependencies {
    /**
     * Call parameters are ignored, and a new bundle is built on each call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DebitCardTransferDependencies {
        return DebitCardTransferDependencies(
            sharedStorage = scope.get(),
            transferRepository = scope.get()
        )
    }
}
