/*
 * Builds SetCreditLimitViewModel from three scope-resolved dependencies, each typed by its
 * constructor position; parameters passed at injection time are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.creditlimit.SetCreditLimitViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CreditLimitEditViewModelDefinition: (Scope, ParametersHolder) -> SetCreditLimitViewModel =
    { scope, _ ->
        SetCreditLimitViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
