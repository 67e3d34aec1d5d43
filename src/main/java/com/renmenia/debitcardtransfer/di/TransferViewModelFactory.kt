/*
 * Builds the make-transfer view model for Koin, pairing the flow's shared view model from the call
 * parameters with the transfer-data use case, theme and survey manager from the scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.debitcardtransfer.logic.DebitCardTransferMakeTransferViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferViewModelFactory : (Scope, ParametersHolder) -> DebitCardTransferMakeTransferViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DebitCardTransferMakeTransferViewModel {
        // Parameter index 0 must be a DebitCardTransferViewModel, as in
        // TransferDetailViewModelFactory.
        val sharedViewModel: DebitCardTransferViewModel = params.elementAt(0, DebitCardTransferViewModel::class)
        return DebitCardTransferMakeTransferViewModel(
            activityViewModel = sharedViewModel,
            getDebitCardTransferDataUseCase = scope.get(),
            theme = scope.get(),
            surveyManager = scope.get()
        )
    }
}
