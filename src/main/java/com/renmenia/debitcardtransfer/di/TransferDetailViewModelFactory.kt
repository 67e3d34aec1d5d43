/*
 * Builds the CVV-verification view model for Koin, pairing the flow's shared view model from the
 * call parameters with the transfer, fee-calculation and survey dependencies from the scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.debitcardtransfer.logic.DebitCardTransferVerifyCvvViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferDetailViewModelFactory : (Scope, ParametersHolder) -> DebitCardTransferVerifyCvvViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DebitCardTransferVerifyCvvViewModel {
        // The shared view model comes from parameter index 0, not the scope, so the caller decides
        // which instance this view model works with.
        val sharedViewModel: DebitCardTransferViewModel = params.elementAt(0, DebitCardTransferViewModel::class)
        return DebitCardTransferVerifyCvvViewModel(
            activityViewModel = sharedViewModel,
            debitCardDoTransferUseCase = scope.get(),
            calculateTransferFeeAndAmountUseCase = scope.get(),
            surveyManager = scope.get()
        )
    }
}
