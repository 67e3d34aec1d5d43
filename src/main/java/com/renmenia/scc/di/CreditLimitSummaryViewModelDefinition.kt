package com.renmenia.scc.di

import com.renmenia.scc.presentation.creditlimit.CreditLimitViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces CreditLimitViewModel from the limit and balance use cases, both resolved by type.
 */
val CreditLimitSummaryViewModelDefinition: (Scope, ParametersHolder) -> CreditLimitViewModel =
    { scope, _ ->
        CreditLimitViewModel(
            scope.get(),
            scope.get()
        )
    }
