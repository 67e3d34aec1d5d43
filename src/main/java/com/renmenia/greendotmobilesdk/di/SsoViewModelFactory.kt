/*
 * Wires SsoViewModel with seven collaborators, each resolved from the scope by the type of its
 * constructor parameter. Named arguments tie each lookup to its constructor slot, so reordering
 * the constructor parameters does not change which dependency fills which slot.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.sso.logic.SsoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SsoViewModelFactory : Function2<Scope, ParametersHolder, SsoViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SsoViewModel {
        return SsoViewModel(
            ssoTokenUseCase = scope.get(),
            ssoLoginUseCase = scope.get(),
            updateDataUseCase = scope.get(),
            recaptchaManager = scope.get(),
            getAccountDetailsUseCase = scope.get(),
            accountDetailsPendingIdvUseCase = scope.get(),
            preLoginLogoutUseCase = scope.get()
        )
    }
}
