/*
 * Supplies Dispatchers.IO, the shared pool meant for blocking calls such as disk or network
 * access, to Koin; parameters are ignored.
 */
package com.renmenia.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IoDispatcherDefinition : Function2<Scope, ParametersHolder, CoroutineDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
