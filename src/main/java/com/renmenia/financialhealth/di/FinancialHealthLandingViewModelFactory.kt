/*
 * Koin definition that builds FinancialHealthOptInViewModel around a FinancialHealthInteractor,
 * ignoring parameters; since the module registers the interactor as a factory, each view model
 * gets its own interactor.
 */
package com.renmenia.financialhealth.di

import com.renmenia.financialhealth.presentation.viewmodel.FinancialHealthOptInViewModel
import com.renmenia.financialhealth.usecase.FinancialHealthInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FinancialHealthLandingViewModelFactory : (Scope, ParametersHolder) -> FinancialHealthOptInViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FinancialHealthOptInViewModel =
        FinancialHealthOptInViewModel(
            scope.get(
                FinancialHealthInteractor::class, null, null
            )
        )
}
