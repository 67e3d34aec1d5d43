/*
 * Gathers the package's definitions into one Koin module, each registered as a factory, so every
 * use case and view model listed here gets a new instance on each resolve. Each definition pulls
 * its own constructor arguments from the modules loaded alongside.
 */
package com.renmenia.egift.di

import org.koin.dsl.module

object AppModules {
    val appModule = module {
        factory(definition = TrackingUseCaseFactory)
        factory(definition = ProductUseCaseFactory)
        factory(definition = PaymentUseCaseFactory)
        factory(definition = DashboardViewModelFactory)
        factory(definition = WalletDetailViewModelFactory)
        factory(definition = ProductDetailViewModelFactory)
        factory(definition = PurchaseViewModelFactory)
        factory(definition = PurchaseConfirmViewModelFactory)
        factory(definition = TransactionsViewModelFactory)
        factory(definition = ProductViewModelFactory)
        factory(definition = WalletViewModelFactory)
    }
}
