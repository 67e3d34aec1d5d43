/*
 * Registers the dependencies for password confirmation and token handling with Koin: the
 * confirm-password view model, three use cases, and the biometric login manager. Each `factory`
 * entry builds a new instance on every injection rather than sharing one.
 */
package com.renmenia.userauthvalidation.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel
import com.renmenia.userauthvalidation.usecase.BiometricLoginTokenUseCase
import com.renmenia.userauthvalidation.usecase.ConfirmPasswordUseCase
import com.renmenia.userauthvalidation.usecase.DeleteTokenUseCase
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal object AuthKoinModule {
    val authModule = module {
        viewModel { ConfirmPasswordViewModel(get()) }

        // The second constructor argument is looked up by the `DispatcherType.IO` qualifier.
        // Resolution fails at runtime unless some other loaded module binds a dispatcher under
        // that name.
        factory<ConfirmPasswordUseCase> { ConfirmPasswordUseCase(get(), dispatcher = get(named(DispatcherType.IO))) }
        viewModel { ConfirmPasswordViewModel(get()) }

        factory { BiometricLoginManager(get()) }

        factory<BiometricLoginTokenUseCase> {
            BiometricLoginTokenUseCase(
                get(),
                dispatcher = get(named(DispatcherType.IO))
            )
        }
        factory<DeleteTokenUseCase> {
            DeleteTokenUseCase(
                get(),
                dispatcher = get(named(DispatcherType.IO))
            )
        }
    }
}
