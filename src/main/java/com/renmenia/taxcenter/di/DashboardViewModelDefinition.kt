/*
 * Builds TaxCenterDashboardViewModel by resolving each of its four constructor arguments from the
 * Koin scope it is given.
 */
package com.renmenia.taxcenter.di

import com.renmenia.taxcenter.dashboard.TaxCenterDashboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for TaxCenterDashboardViewModel
 * Automatically resolves all required dependencies from Koin container
 */
object DashboardViewModelDefinition : (Scope, ParametersHolder) -> TaxCenterDashboardViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaxCenterDashboardViewModel {
        // Each scope.get() infers the type it resolves from the matching constructor parameter, so
        // no type names appear here.
        return TaxCenterDashboardViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
