/*
 * Gathers what SDK initialization needs into InitDependencies: the common repository, shared
 * storage and Gson are resolved by type, plus the dispatcher registered under DispatcherType.IO.
 * Each of these is looked up when invoke runs.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.greendotmobilesdk.publicAccess.InitDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PublicAccessFactory : Function2<Scope, ParametersHolder, InitDependencies> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitDependencies {
        return InitDependencies(
            commonRepository = scope.get(),
            sharedStorage = scope.get(),
            gson = scope.get(),
            dispatcher = scope.get(named(DispatcherType.IO))
        )
    }
}
