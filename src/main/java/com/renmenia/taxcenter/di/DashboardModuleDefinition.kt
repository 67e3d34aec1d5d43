/*
 * Registers the dashboard view model with Koin as a factory, so each injection builds a new
 * instance.
 */
package com.renmenia.taxcenter.di

import com.renmenia.taxcenter.dashboard.TaxCenterDashboardViewModel

/**
 * Koin module definition for Taxcenter Dashboard
 */
object DashboardModuleDefinition : (org.koin.core.module.Module) -> Unit {
    override fun invoke(module: org.koin.core.module.Module) {
        with(module) {
            // `it` is the ParametersHolder supplied at injection time, passed through to
            // DashboardViewModelDefinition.
            factory<TaxCenterDashboardViewModel> { DashboardViewModelDefinition.invoke(this, it) }
        }
    }
}
