/*
 * Builds the link-introduction view model for Koin; its only dependency, the fee-info use case, is
 * looked up in the resolving scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.debitcardtransfer.logic.DebitCardTransferLinkIntroductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardItemsViewModelFactory : (Scope, ParametersHolder) -> DebitCardTransferLinkIntroductionViewModel {
    /**
     * Parameters are ignored, so callers need not pass any.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DebitCardTransferLinkIntroductionViewModel {
        return DebitCardTransferLinkIntroductionViewModel(
            getDebitCardTransferFeeInfoUseCase = scope.get()
        )
    }
}
