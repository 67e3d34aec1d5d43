/*
 * Koin definition that builds FinancialHealthTileViewModel from a fresh opt-in use case and the
 * registered SharedPrefsStore, ignoring parameters.
 */
package com.renmenia.financialhealth.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.financialhealth.presentation.viewmodel.FinancialHealthTileViewModel
import com.renmenia.financialhealth.usecase.FinancialHealthGetOptInUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FinancialHealthViewModelFactory : (Scope, ParametersHolder) -> FinancialHealthTileViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FinancialHealthTileViewModel =
        FinancialHealthTileViewModel(
            scope.get(
                FinancialHealthGetOptInUseCase::class, null, null
            ),
            scope.get(SharedPrefsStore::class, null, null)
        )

}
