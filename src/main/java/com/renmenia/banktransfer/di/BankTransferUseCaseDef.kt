/*
 * Koin factory for the transfer use case. It pairs the ACH repository with the dispatcher bound
 * under the IO qualifier and ignores the supplied parameters.
 */
package com.renmenia.banktransfer.di

import com.renmenia.banktransfer.usecase.BankTransferUseCase
import com.renmenia.core.di.DispatcherType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BankTransferUseCaseDef : (Scope, ParametersHolder) -> BankTransferUseCase {
  override fun invoke(scope: Scope, params: ParametersHolder): BankTransferUseCase {
    return BankTransferUseCase(
      achRepository = scope.get(),
      dispatcher = scope.get(named(DispatcherType.IO)),
    )
  }
}
