/*
 * Returns Dispatchers.Main.immediate, which runs a resumed coroutine in place when already on the
 * main thread instead of posting it again.
 */
package com.renmenia.core.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImmediateDispatcherDefinition :
    Function2<Scope, ParametersHolder, MainCoroutineDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainCoroutineDispatcher {
        return Dispatchers.Main.immediate
    }
}
