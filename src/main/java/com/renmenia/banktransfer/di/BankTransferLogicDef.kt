package com.renmenia.banktransfer.di

import com.renmenia.banktransfer.logic.BankTransferTransactionDetailViewModel
import com.renmenia.core.di.DispatcherType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BankTransferLogicDef : (Scope, ParametersHolder) -> BankTransferTransactionDetailViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder): BankTransferTransactionDetailViewModel {
    return BankTransferTransactionDetailViewModel(
      accountRepository2 = scope.get(),
      achRepository = scope.get(),
      localStorage = scope.get(),
      ioDispatcher = scope.get(named(DispatcherType.IO)),
    )
  }
}
