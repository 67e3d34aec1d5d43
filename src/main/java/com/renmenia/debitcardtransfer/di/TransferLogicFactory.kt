/*
 * Supplies the transaction-detail view model to Koin from the transactions repository, shared
 * storage and IO dispatcher in the scope; no call parameters are read.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.debitcardtransfer.logic.DebitCardTransferTransactionDetailViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransferLogicFactory : (Scope, ParametersHolder) -> DebitCardTransferTransactionDetailViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DebitCardTransferTransactionDetailViewModel {
        // The dispatcher is looked up by the IO qualifier, so resolution fails if none is
        // registered under that name.
        return DebitCardTransferTransactionDetailViewModel(
            transactionsRepository = scope.get(),
            sharedStorage = scope.get(),
            dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        )
    }
}
