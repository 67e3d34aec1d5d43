/*
 * Declares two Koin modules for the overdraft feature, and the JvmName gives Java callers the
 * class name OverdraftModules. overdraftModule registers four use cases as factories, so each
 * request builds a new instance, plus four view models. tileModule registers only the tile view
 * model and can be loaded on its own.
 */
@file:JvmName("OverdraftModules")

package com.renmenia.overdraft.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.overdraft.domain.usecase.EnrollInOverdraftUseCase
import com.renmenia.overdraft.domain.usecase.GetOverdraftIntroTermsUseCase
import com.renmenia.overdraft.domain.usecase.OptOutOverdraftUseCase
import com.renmenia.overdraft.domain.usecase.OverdraftLandingUseCase
import com.renmenia.overdraft.presentation.agreement.OverdraftAgreementViewModel
import com.renmenia.overdraft.presentation.intro.OverdraftIntroViewModel
import com.renmenia.overdraft.presentation.landing.OverdraftLandingViewModel
import com.renmenia.overdraft.presentation.navigator.OverdraftNavigatorViewModel
import com.renmenia.overdraft.presentation.tile.OverdraftTileViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val overdraftModule =
    module {
        // Each unqualified get() resolves one constructor argument by its type. The last argument
        // is looked up under the DispatcherType.IO name, so a definition with that qualifier must
        // exist in a loaded module.
        factory<EnrollInOverdraftUseCase> {
            EnrollInOverdraftUseCase(
                get(),
                get(),
                get(),
                get(),
                get(org.koin.core.qualifier.named(DispatcherType.IO)),
            )
        }
        factory<GetOverdraftIntroTermsUseCase> {
            GetOverdraftIntroTermsUseCase(
                get(),
                get(),
                get(org.koin.core.qualifier.named(DispatcherType.IO)),
            )
        }
        factory<OptOutOverdraftUseCase> {
            OptOutOverdraftUseCase(
                get(),
                get(),
                get(),
                get(org.koin.core.qualifier.named(DispatcherType.IO)),
            )
        }
        factory<OverdraftLandingUseCase> {
            OverdraftLandingUseCase(
                get(),
                get(),
                get(org.koin.core.qualifier.named(DispatcherType.IO)),
            )
        }
        // viewModelOf fills every constructor parameter by type, so the use cases these view
        // models take must be resolvable from loaded modules.
        viewModelOf(::OverdraftNavigatorViewModel)
        viewModelOf(::OverdraftIntroViewModel)
        viewModelOf(::OverdraftAgreementViewModel)
        viewModelOf(::OverdraftLandingViewModel)
    }

val tileModule =
    module {
        viewModelOf(::OverdraftTileViewModel)
    }
