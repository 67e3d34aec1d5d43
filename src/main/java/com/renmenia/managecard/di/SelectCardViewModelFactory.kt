/*
 * Builds a SelectCardViewModel for Koin from the GetAllAccountsUseCase resolved in Scope p1.
 */
package com.renmenia.managecard.di

import com.renmenia.managecard.domain.usecase.GetAllAccountsUseCase
import com.renmenia.managecard.presentation.selectcard.SelectCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectCardViewModelFactory : Function2<Scope, ParametersHolder, SelectCardViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SelectCardViewModel {
        // GetAllAccountsUseCaseFactory builds a use case of the type this lookup asks for.
        return SelectCardViewModel(p1.get(GetAllAccountsUseCase::class, null, null))
    }
}
