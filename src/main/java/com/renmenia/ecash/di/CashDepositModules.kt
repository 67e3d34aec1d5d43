/*
 * Gathers the cash deposit definitions into one Koin module: use cases as factories, new per
 * lookup, and the three view models as view model definitions.
 */
package com.renmenia.ecash.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object CashDepositModules {

    val cashDepositModule = module {

        factory(definition = DepositUseCaseFactory)

        factory(definition = RetailListUseCaseFactory)

        viewModel(definition = BarcodeViewModelFactory)

        viewModel(definition = LandingViewModelFactory)

        viewModel(definition = RetailListViewModelFactory)
    }
}
