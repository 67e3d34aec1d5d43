/*
 * A Koin module that registers the basic login view model, the web flow view model and their use
 * cases. Both use cases are built as factories, so each injection creates a new instance. Each use
 * case receives the coroutine dispatcher registered under the IO qualifier.
 */
package com.renmenia.basiclogin.di

import com.renmenia.basiclogin.domain.usecase.BasicLogInUseCase
import com.renmenia.basiclogin.presentation.BasicLoginViewModel
import com.renmenia.core.di.DispatcherType
import com.renmenia.webflow.presentation.WebFlowUserUseCase
import com.renmenia.webflow.presentation.WebFlowViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val basicLoginModule = module {
    viewModel<BasicLoginViewModel> {
        BasicLoginViewModel(
            get(), get(), get(),
            get(), get(), androidApplication()
        )
    }

    factory<BasicLogInUseCase> {
        BasicLogInUseCase(
            get(), get(),
            get(), get(qualifier = named(DispatcherType.IO))
        )
    }

    factory<WebFlowUserUseCase> {
        WebFlowUserUseCase(get(), get(qualifier = named(DispatcherType.IO)))
    }
    viewModel<WebFlowViewModel> {
        WebFlowViewModel(get(), get(), get())
    }
}
