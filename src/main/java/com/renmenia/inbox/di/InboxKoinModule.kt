/*
 * Registers a Koin module that builds InboxViewModel, filling both constructor arguments from the
 * container.
 */
package com.renmenia.inbox.di

import com.renmenia.inbox.presentation.InboxViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object InboxKoinModule {
    val inboxModule: Module = module {
        viewModel { InboxViewModel(get(), get()) }
    }
}
