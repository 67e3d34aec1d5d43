/*
 * Hands Koin the shared Dispatchers.Default pool for CPU-bound work; the Function2 shape lets the
 * object serve as a Koin definition.
 */
package com.renmenia.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultDispatcherDefinition :
    Function2<Scope, ParametersHolder, CoroutineDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineDispatcher {
        return Dispatchers.Default
    }
}
