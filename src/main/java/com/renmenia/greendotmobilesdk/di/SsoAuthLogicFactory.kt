/*
 * Builds SsoLogoutUseCase around a logout use case that is resolved from the scope by the type of
 * its constructor parameter.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.sso.logic.SsoLogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SsoAuthLogicFactory : Function2<Scope, ParametersHolder, SsoLogoutUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SsoLogoutUseCase {
        return SsoLogoutUseCase(logoutUseCase = scope.get())
    }
}
