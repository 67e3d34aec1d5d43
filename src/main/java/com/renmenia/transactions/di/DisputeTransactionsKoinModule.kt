/*
 * Declares the Koin module for transaction disputes, binding the use case and its view model to
 * the factory objects that build them.
 */
package com.renmenia.transactions.di

import com.renmenia.transactions.domain.usecase.GetDisputeTransactionsDataUseCase
import com.renmenia.transactions.presentation.DisputeTransactionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object DisputeTransactionsKoinModule {
    val disputeTransactionsModule: Module = module {
        // factory gives a fresh use case on every lookup.
        factory<GetDisputeTransactionsDataUseCase>(definition = DisputeTransactionsUseCaseFactory)
        viewModel<DisputeTransactionViewModel>(definition = DisputeTransactionsViewModelFactory)
    }
}
