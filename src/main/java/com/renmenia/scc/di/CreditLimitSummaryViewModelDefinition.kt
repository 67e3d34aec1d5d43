package com.renmenia.scc.di

import com.renmenia.scc.presentation.creditlimit.CreditLimitInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces CreditLimitInfoViewModel from the limit and balance use cases, both resolved by type.
 */
val CreditLimitSummaryViewModelDefinition: (Scope, ParametersHolder) -> CreditLimitInfoViewModel =
    { scope, _ ->
        CreditLimitInfoViewModel(
            sccCreditLimitUseCase = scope.get(),
            sccBalanceInfoUseCase = scope.get()
        )
    }
