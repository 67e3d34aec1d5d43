package com.renmenia.scc.di

import com.renmenia.scc.presentation.creditlimit.SccUpdateCreditLineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces SccUpdateCreditLineViewModel from four type-resolved dependencies, including the
 * feature control repository. Parameters are ignored.
 */
val CreditLimitDetailsViewModelDefinition: (Scope, ParametersHolder) -> SccUpdateCreditLineViewModel =
    { scope, _ ->
        SccUpdateCreditLineViewModel(
            cliEligibilityCheckUseCase = scope.get(),
            getAvailableBalanceUseCase = scope.get(),
            sccCreditLineUseCase = scope.get(),
            featureControlRepository = scope.get()
        )
    }
