/*
 * Koin definition that builds GDSdkInitViewModel, resolving each of its four constructor arguments
 * from the receiving scope by type; parameters passed in are not used.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.entry.logic.GDSdkInitViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EntryViewModelFactory: Scope.(ParametersHolder) -> GDSdkInitViewModel = {
    GDSdkInitViewModel(
        ssoTokenUseCase = get(),
        sdkConfigurationUseCase = get(),
        analyticsReporterUseCase = get(),
        recaptchaManager = get()
    )
}
