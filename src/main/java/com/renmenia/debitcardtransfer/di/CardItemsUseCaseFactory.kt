/*
 * Builds the fee-info use case for Koin, taking its transfer repository from the resolving scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.debitcardtransfer.usecase.GetDebitCardTransferFeeInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardItemsUseCaseFactory : (Scope, ParametersHolder) -> GetDebitCardTransferFeeInfoUseCase {
    /**
     * Parameters are unused, and each call makes a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetDebitCardTransferFeeInfoUseCase {
      return GetDebitCardTransferFeeInfoUseCase(
          transferRepository = scope.get(),
      )
    }
}
