/*
 * Builds the landing view model from shared storage and feature control, both resolved by type
 * from the Koin scope; definition parameters are ignored.
 */
package com.renmenia.ecash.di

import com.renmenia.ecash.presentation.landing.ECashLandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LandingViewModelFactory : (Scope, ParametersHolder) -> ECashLandingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ECashLandingViewModel {
        return ECashLandingViewModel(
            sharedStorage = scope.get(),
            featureControl = scope.get(),
        )
    }
}
