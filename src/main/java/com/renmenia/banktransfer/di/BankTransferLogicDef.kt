/*
 * Koin factory for the transaction detail view model. Three dependencies resolve by type, and the
 * dispatcher resolves by its IO qualifier, so a dispatcher bound under that name must be reachable
 * from the scope.
 */
package com.renmenia.banktransfer.di

import com.renmenia.banktransfer.logic.BankTransferTransactionDetailViewModel
import com.renmenia.core.di.DispatcherType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BankTransferLogicDef : (Scope, ParametersHolder) -> BankTransferTransactionDetailViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder): BankTransferTransactionDetailViewModel {
    return BankTransferTransactionDetailViewModel(
      transactionsRepository = scope.get(),
      achRepository = scope.get(),
      sharedStorage = scope.get(),
      dispatcher = scope.get(named(DispatcherType.IO)),
    )
  }
}
