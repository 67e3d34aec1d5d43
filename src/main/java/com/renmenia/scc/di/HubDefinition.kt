/*
 * Bundles four type-resolved dependencies and the IO-qualified coroutine dispatcher into
 * SccHubDependencies. The dispatcher needs its qualifier because it is looked up by name, not by
 * type alone.
 */
package com.renmenia.scc.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.scc.presentation.hub.SccHubDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val HubDefinition: (Scope, ParametersHolder) -> SccHubDependencies = { scope, _ ->
    SccHubDependencies(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get<CoroutineDispatcher>(named(DispatcherType.IO)),
    )
}
