/*
 * Builds CreditScoreViewModel with named arguments, so each type-resolved dependency reaches its
 * intended parameter whatever the constructor order; parameters are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.creditscore.presentation.CreditScoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CreditScoreViewModelDefinition: (Scope, ParametersHolder) -> CreditScoreViewModel = { s, _ ->
    CreditScoreViewModel(
        updateTermAcceptanceUseCase = s.get(),
        getCreditScoreUseCase = s.get()
    )
}
