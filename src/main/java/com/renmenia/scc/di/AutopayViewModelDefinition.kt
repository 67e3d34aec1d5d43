/*
 * Builds SCCAutoPayViewModel from seven dependencies. Each is resolved from the scope by the type
 * Kotlin infers from the matching constructor parameter, and injection parameters are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.autopay.SCCAutoPayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AutopayViewModelDefinition: (Scope, ParametersHolder) -> SCCAutoPayViewModel = { scope, _ ->
    SCCAutoPayViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
