/*
 * Creates the dispute view model by resolving the use case from the same Koin scope; because that
 * use case is a factory binding, each view model gets its own instance.
 */
package com.renmenia.transactions.di

import com.renmenia.transactions.domain.usecase.GetDisputeTransactionsDataUseCase
import com.renmenia.transactions.presentation.DisputeTransactionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisputeTransactionsViewModelFactory :
    Function2<Scope, ParametersHolder, DisputeTransactionViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DisputeTransactionViewModel {
        val getDisputeTransactionsDataUseCase = scope.get<GetDisputeTransactionsDataUseCase>()
        return DisputeTransactionViewModel(
            useCase = getDisputeTransactionsDataUseCase
        )
    }
}
