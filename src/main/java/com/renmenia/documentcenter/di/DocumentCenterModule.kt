@file:JvmName("DocumentCenterModule")

package com.renmenia.documentcenter.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.documentcenter.domain.usecase.DocumentCenterUseCase
import com.renmenia.documentcenter.domain.usecase.GetStatementDetailsUseCase
import com.renmenia.documentcenter.domain.usecase.GetStatementsUseCase
import com.renmenia.documentcenter.domain.usecase.GetTaxStatementDetailsUseCase
import com.renmenia.documentcenter.presentation.DocumentCenterViewModel
import com.renmenia.documentcenter.presentation.StatementViewerViewModel
import com.renmenia.documentcenter.presentation.StatementsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Main Koin module for document center feature.
 */
@JvmField
val documentCenterModule = module {

    // ViewModels
    viewModel {
        DocumentCenterViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        StatementsViewModel(
            useCase = get()
        )
    }

    viewModel {
        StatementViewerViewModel(
            getStatementDetailsUseCase = get(),
            getTaxStatementDetailsUseCase = get(),
            sharedStorage = get()
        )
    }

    factory {
        DocumentCenterUseCase(
            accountRepository = get(),
            sharedStorage = get(),
            dispatcher = get(named(DispatcherType.IO))
        )
    }

    factory {
        GetStatementsUseCase(
            accountRepository = get(),
            sharedStorage = get(),
            dispatcher = get(named(DispatcherType.IO))
        )
    }

    factory {
        GetStatementDetailsUseCase(
            get(),
            get(),
            get(named(DispatcherType.IO))
        )
    }

    factory {
        GetTaxStatementDetailsUseCase(
            get(),
            get(),
            get(named(DispatcherType.IO))
        )
    }
}
