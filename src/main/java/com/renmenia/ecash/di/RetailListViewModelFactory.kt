/*
 * Builds the retailer list view model around a use case from the scope. RetailListUseCaseFactory
 * creates that use case anew for each view model, and definition parameters are ignored.
 */
package com.renmenia.ecash.di

import com.renmenia.ecash.presentation.retaillist.ECashRetailListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RetailListViewModelFactory : (Scope, ParametersHolder) -> ECashRetailListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ECashRetailListViewModel {
        return ECashRetailListViewModel(
            getRetailersUseCase = scope.get(),
        )
    }
}
