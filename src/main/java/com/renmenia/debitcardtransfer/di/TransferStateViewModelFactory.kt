/*
 * Supplies a new DebitCardTransferViewModel to Koin with no dependencies; scope and parameters go
 * unused.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.debitcardtransfer.logic.DebitCardTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferStateViewModelFactory: (Scope, ParametersHolder) -> DebitCardTransferViewModel {
    /**
     * Each invoke returns a fresh instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = DebitCardTransferViewModel()
}
