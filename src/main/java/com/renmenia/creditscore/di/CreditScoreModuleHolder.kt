/*
 * Declares Koin factories, so each lookup builds a new credit score view model or use case; the
 * use case runs on the dispatcher named IO.
 */
package com.renmenia.creditscore.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.creditscore.domain.usecase.GetCreditScoreUseCase
import com.renmenia.creditscore.presentation.CreditScoreViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module: Module = module(createdAtStart = false) {
  factory { CreditScoreViewModel(get(), get()) }
  factory { GetCreditScoreUseCase(get(), get(named(DispatcherType.IO))) }
}
