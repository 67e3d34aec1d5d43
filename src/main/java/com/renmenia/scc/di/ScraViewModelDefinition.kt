package com.renmenia.scc.di

import com.renmenia.scc.presentation.scra.ScraBenefitsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The upload and profile use cases are resolved by type. Caller parameters are ignored.
 */
val ScraViewModelDefinition: (Scope, ParametersHolder) -> ScraBenefitsViewModel = { scope, _ ->
    ScraBenefitsViewModel(
        uploadSCRADocUseCase = scope.get(),
        getScraConsumerProfileUseCase = scope.get()
    )
}
