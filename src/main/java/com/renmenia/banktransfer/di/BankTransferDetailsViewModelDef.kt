/*
 * Koin factory that builds the make-transfer view model by resolving each of its six dependencies
 * by type from the calling scope. The supplied parameters are not used.
 */
package com.renmenia.banktransfer.di

import com.renmenia.banktransfer.logic.BankTransferMakeTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankTransferDetailsViewModelDef : (Scope, ParametersHolder) -> BankTransferMakeTransferViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder): BankTransferMakeTransferViewModel {
    return BankTransferMakeTransferViewModel(
      transferUseCase = scope.get(),
      availableBalanceUseCase = scope.get(),
      featureControl = scope.get(),
      sharedStorage = scope.get(),
      theme = scope.get(),
      surveyManager = scope.get(),
    )
  }
}
