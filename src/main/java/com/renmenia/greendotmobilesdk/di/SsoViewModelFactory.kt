package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.sso.logic.SsoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SsoViewModelFactory : Function2<Scope, ParametersHolder, SsoViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SsoViewModel {
        // Every collaborator is resolved by type and must have a matching definition, or Koin
        // throws when the view model is built. Injection parameters are ignored.
        return SsoViewModel(
            ssoTokenUseCase = scope.get(),
            ssoLoginUseCase = scope.get(),
            updateAccountDataUseCase = scope.get(),
            recaptchaManager = scope.get(),
            getAccountDetailsUseCase = scope.get(),
            enrollmentPendingChecker = scope.get(),
            ssoLogoutUseCase = scope.get()
        )
    }
}
