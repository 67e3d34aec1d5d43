/*
 * Koin factory that builds the introduction view model from the ACH repository and shared storage
 * found in the scope, ignoring any supplied parameters.
 */
package com.renmenia.banktransfer.di

import com.renmenia.banktransfer.logic.BankTransferIntroductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankTransferViewModelDef : (Scope, ParametersHolder) -> BankTransferIntroductionViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder): BankTransferIntroductionViewModel {
    return BankTransferIntroductionViewModel(
      achRepository = scope.get(),
      sharedStorage = scope.get(),
    )
  }
}
