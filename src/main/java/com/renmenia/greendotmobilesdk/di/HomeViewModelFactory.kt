/*
 * Constructs AccountDetailsViewModel with its two use cases resolved from the Koin scope by type;
 * no parameters are read, so callers cannot pass values through ParametersHolder.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.home.presentation.logic.AccountDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : Function2<Scope, ParametersHolder, AccountDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountDetailsViewModel {
        return AccountDetailsViewModel(
            getAccountDetailsUseCase = scope.get(),
            accountDetailsPendingIdvUseCase = scope.get()
        )
    }
}
