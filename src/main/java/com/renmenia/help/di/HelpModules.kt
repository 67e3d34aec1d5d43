/*
 * Registers the help feature's use cases and view models with Koin as factories, so every
 * injection builds a new instance. Each use case takes one dependency resolved by type plus the
 * dispatcher qualified as DispatcherType.IO.
 */
package com.renmenia.help.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.help.domain.usecase.GetFaqByFeatureNameUseCase
import com.renmenia.help.domain.usecase.GetFaqCategoriesUseCase
import com.renmenia.help.domain.usecase.GetFaqUseCase
import com.renmenia.help.domain.usecase.HelpCenterUseCase
import com.renmenia.help.logic.ContactUsViewModel
import com.renmenia.help.logic.FaqViewModel
import com.renmenia.help.logic.HelpCenterViewModel
import org.koin.core.qualifier.named

object HelpModules {
    val useCaseModule = org.koin.dsl.module {
        // The named qualifier selects the IO dispatcher binding; an unqualified get() would not
        // resolve it.
        factory { GetFaqCategoriesUseCase(get(), get(named(DispatcherType.IO))) }
        // Each get() resolves by parameter type; a missing binding fails only when this factory
        // runs.
        factory { FaqViewModel(get(), get(), get()) }
        factory { ContactUsViewModel(get()) }
    }
    /**
     * Registers three use cases plus HelpCenterViewModel, all as factories.
     */
    val viewModelModule = org.koin.dsl.module {
        factory { HelpCenterUseCase(get(), get(named(DispatcherType.IO))) }
        factory { GetFaqUseCase(get(), get(named(DispatcherType.IO))) }
        factory { GetFaqByFeatureNameUseCase(get(), get(named(DispatcherType.IO))) }
        factory { HelpCenterViewModel(get(), get(), get()) }
    }
}
