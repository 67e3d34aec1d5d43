/*
 * Koin module that supplies both card swap view models, each with dependencies resolved from the
 * container by get().
 */
package com.renmenia.cardswap.di

import com.renmenia.cardswap.CardSwapStatusViewModel
import com.renmenia.cardswap.CardSwapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object CardSwapDiModule {

    val module: Module = module {
        viewModel {
            CardSwapViewModel(
                repo = get(),
                configUsecase = get()
            )
        }
        viewModel {
            // The three positional get() calls are each resolved by the type of the matching
            // constructor parameter.
            CardSwapStatusViewModel(
                get(),
                get(),
                get()
            )
        }
    }
}
