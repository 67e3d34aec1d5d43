/*
 * Registers the dda feature's use cases and view models in a single Koin module. Use cases are
 * declared with factory, so each injection builds a new instance, and view models are declared
 * through Koin's viewModel DSL. Every unqualified get() is resolved by type when the object is
 * created, and the coroutine dispatcher is selected by the DispatcherType.IO qualifier.
 */
package com.renmenia.dda.di

import com.renmenia.commonapi.domain.usecase.GetLastTransactionsUseCase
import com.renmenia.core.di.DispatcherType
import com.renmenia.dda.domain.usecase.CheckAccountUseCase
import com.renmenia.dda.domain.usecase.GetRoutingAndAccountUseCase
import com.renmenia.dda.presentation.checkingAccount.CheckingAccountViewModel
import com.renmenia.dda.presentation.routingandaccount.RoutingAndAccountViewModel
import com.renmenia.dda.presentation.tile.DemandDepositViewModel
import com.renmenia.dda.presentation.transactiondetails.TransactionDetailsViewModel
import com.renmenia.dda.presentation.transactions.TransactionSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.qualifier.named

object AppModules {

    val appModule = module {
        // UseCases
        factory {
            GetRoutingAndAccountUseCase(
                get(),
                get(),
                get(named(DispatcherType.IO))
            )
        }

        factory {
            CheckAccountUseCase(
                get(),
                get(),
                get(),
                get(),
                get(named(DispatcherType.IO)),
                get()
            )
        }

        factory {
            GetLastTransactionsUseCase(
                get(),
                get(named(DispatcherType.IO))
            )
        }

        // ViewModels
        viewModel {
            RoutingAndAccountViewModel(get())
        }

        viewModel {
            TransactionSearchViewModel(get())
        }

        viewModel {
            CheckingAccountViewModel(get(), get(), get(), get())
        }

        viewModel {
            // Takes no injected dependencies.
            TransactionDetailsViewModel()
        }

        viewModel {
            DemandDepositViewModel(get(), get())
        }

    }
}
