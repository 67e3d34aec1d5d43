package com.renmenia.scc.di

import com.renmenia.scc.presentation.creditlimit.SCCUpdateCreditLineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces SCCUpdateCreditLineViewModel from four type-resolved dependencies, including the
 * feature control repository. Parameters are ignored.
 */
val CreditLimitDetailsViewModelDefinition: (Scope, ParametersHolder) -> SCCUpdateCreditLineViewModel =
    { scope, _ ->
        SCCUpdateCreditLineViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
