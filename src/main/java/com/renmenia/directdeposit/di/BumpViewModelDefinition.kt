/*
 * Koin definition for the bump screen view model, which DirectDepositModuleDefinition registers.
 * It resolves the switch token dependencies and the terms use case from the scope it receives.
 */
package com.renmenia.directdeposit.di

import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.directdeposit.domain.usecase.CreateSwitchTokenDependencies
import com.renmenia.directdeposit.presentation.bump.DirectDepositBumpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BumpViewModelDefinition : Function2<Scope, ParametersHolder, DirectDepositBumpViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DirectDepositBumpViewModel {
        return DirectDepositBumpViewModel(
            createSwitchTokenUseCase = p1.get<CreateSwitchTokenDependencies>(),
            getTermsUseCase = p1.get<GetTermsUseCase>(),
        )
    }
}
