/*
 * Declares a Koin module that builds a new AtmLocationsUseCase on each request, giving it a
 * LocationRepository and the dispatcher registered under DispatcherType.IO, and provides
 * AtmLocationsViewModel through Koin's viewModel definition.
 */
package com.renmenia.atmlocations.di

import com.renmenia.atmlocations.domain.usecase.AtmLocationsUseCase
import com.renmenia.atmlocations.presentation.map.AtmLocationsViewModel
import com.renmenia.core.di.DispatcherType
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AtmLocationsModule {

    val ATM_MODULE = module {
        factory<AtmLocationsUseCase> {
            AtmLocationsUseCase(
                get(),
                get(qualifier = named(DispatcherType.IO))
            )
        }

        viewModel {
            AtmLocationsViewModel(get(), get())
        }
    }
}
