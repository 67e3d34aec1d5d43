/*
 * Builds SCCDocsViewModel from its single dependency, resolved by the constructor parameter's
 * type; any injection parameters are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.apply.SCCDocsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApplyViewModelDefinition: (Scope, ParametersHolder) -> SCCDocsViewModel = { scope, _ ->
    SCCDocsViewModel(scope.get())
}
