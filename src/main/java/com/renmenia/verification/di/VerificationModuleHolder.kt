/*
 * Koin module that registers this package's three view-model factory lambdas, so Koin creates each
 * view model through its lambda when requested.
 */
package com.renmenia.verification.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    viewModel(definition = idvRepoViewModelCreator)
    viewModel(definition = idvStateViewModelCreator)
    viewModel(definition = idvUseCaseViewModelCreator)
}
