/*
 * Builds SCRABenefitsViewModel from two scope-resolved dependencies, typed by constructor
 * position, and ignores any injection parameters.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.scra.SCRABenefitsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ScraViewModelDefinition: (Scope, ParametersHolder) -> SCRABenefitsViewModel = { scope, _ ->
    SCRABenefitsViewModel(
        scope.get(),
        scope.get()
    )
}
