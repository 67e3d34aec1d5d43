/*
 * Builds CreditLimitEligibilityViewModel from two dependencies resolved by inferred type. If
 * either type has no definition, resolution fails when the view model is requested.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.creditlimit.CreditLimitEligibilityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CreditLimitViewModelDefinition: (Scope, ParametersHolder) -> CreditLimitEligibilityViewModel =
    { scope, _ ->
        CreditLimitEligibilityViewModel(
            scope.get(),
            scope.get()
        )
    }
