/*
 * Koin factory that builds an IdvViewModel from one dependency resolved by type from the scope,
 * ignoring parameters.
 */
package com.renmenia.verification.di

import com.renmenia.verification.idv.logic.IdvViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val idvRepoViewModelCreator : Function2<Scope, ParametersHolder, IdvViewModel> = { scope, _ ->
    IdvViewModel(scope.get())
}
