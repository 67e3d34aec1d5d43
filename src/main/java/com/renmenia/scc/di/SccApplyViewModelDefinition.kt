/*
 * Builds SCCApplyViewModel from two dependencies, each resolved by the type of its constructor
 * parameter; parameters are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.apply.SCCApplyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SccApplyViewModelDefinition: (Scope, ParametersHolder) -> SCCApplyViewModel = { scope, _ ->
    SCCApplyViewModel(
        scope.get(),
        scope.get()
    )
}
