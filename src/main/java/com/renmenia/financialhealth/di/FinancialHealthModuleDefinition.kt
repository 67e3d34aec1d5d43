/*
 * Registers five Koin definitions, all as factories, so every lookup builds a new object. The tile
 * view model resolves the opt-in use case and the opt-in view model resolves the interactor, and
 * both of those resolve the URL use case. Registration order does not matter, since each
 * dependency is looked up only when its dependant is built.
 */
package com.renmenia.financialhealth.di

import com.renmenia.financialhealth.usecase.FinancialHealthInteractor
import com.renmenia.financialhealth.usecase.FinancialHealthGetOptInUseCase
import com.renmenia.financialhealth.usecase.FinancialHealthGetUrlUseCase
import com.renmenia.financialhealth.presentation.viewmodel.FinancialHealthTileViewModel
import com.renmenia.financialhealth.presentation.viewmodel.FinancialHealthOptInViewModel
import org.koin.core.module.Module

object FinancialHealthModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // FinancialHealth
        module.factory<FinancialHealthInteractor>(definition = GetFinancialHealthUseCaseFactory)

        module.factory<FinancialHealthGetOptInUseCase>(definition = FinancialHealthUseCaseFactory)

        module.factory<FinancialHealthGetUrlUseCase>(definition = FinancialHealthDataUseCaseFactory)

        module.factory<FinancialHealthTileViewModel>(definition = FinancialHealthViewModelFactory)
        module.factory<FinancialHealthOptInViewModel>(definition = FinancialHealthLandingViewModelFactory)
    }
}
