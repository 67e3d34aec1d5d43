/*
 * Builds SsoTokenUseCase from the auth repository and shared storage, resolved by type, and the
 * IO-qualified dispatcher; a missing binding for any of the three makes this lookup fail.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.sso.logic.SsoTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.renmenia.core.di.DispatcherType

internal object SsoLogicFactory : Function2<Scope, ParametersHolder, SsoTokenUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SsoTokenUseCase {
        return SsoTokenUseCase(
            authRepository = scope.get(),
            sharedStorage = scope.get(),
            dispatcher = scope.get(named(DispatcherType.IO))
        )
    }
}
