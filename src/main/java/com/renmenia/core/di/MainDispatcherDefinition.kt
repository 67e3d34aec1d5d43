/*
 * Supplies Dispatchers.Main, which queues each dispatched block onto the main thread; unlike the
 * immediate variant it does not run inline when already there.
 */
package com.renmenia.core.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainDispatcherDefinition :
    Function2<Scope, ParametersHolder, MainCoroutineDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainCoroutineDispatcher {
        return Dispatchers.Main
    }
}
