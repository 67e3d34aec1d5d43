/*
 * Builds SCCHubViewModel from nine dependencies. Each is resolved from the scope by the type
 * inferred from its constructor position, and injection parameters are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.hub.SCCHubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HubViewModelDefinition: (Scope, ParametersHolder) -> SCCHubViewModel = { scope, _ ->
    SCCHubViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
