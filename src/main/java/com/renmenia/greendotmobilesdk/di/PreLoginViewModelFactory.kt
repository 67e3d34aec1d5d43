/*
 * Koin definition returning a new PreLoginViewModel that takes no dependencies; passed parameters
 * are ignored.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.prelogin.logic.PreLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PreLoginViewModelFactory: Scope.(ParametersHolder) -> PreLoginViewModel = { PreLoginViewModel() }
