/*
 * Koin definition that builds a StatementsViewModel from the GetStatementsUseCase in the scope,
 * resolved without a qualifier; the parameters holder is unused, so callers cannot pass arguments
 * through it.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.documentcenter.domain.usecase.GetStatementsUseCase
import com.renmenia.documentcenter.presentation.StatementsViewModel
import org.koin.core.scope.Scope

internal object DocumentCenterViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, StatementsViewModel> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): StatementsViewModel =
        StatementsViewModel(
            useCase = p1.get(
                GetStatementsUseCase::class, null, null
            )
        )
}
