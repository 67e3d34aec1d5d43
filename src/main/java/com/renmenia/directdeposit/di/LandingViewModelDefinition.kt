/*
 * Koin definition for the landing view model. It resolves the account details, terms and overdraft
 * eligibility use cases from the scope and passes them by position, so their order must match the
 * constructor's parameter order.
 */
package com.renmenia.directdeposit.di

import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.commonapi.domain.usecase.OverdraftEligibilityUseCase
import com.renmenia.directdeposit.presentation.landing.DirectDepositLandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LandingViewModelDefinition : Function2<Scope, ParametersHolder, DirectDepositLandingViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DirectDepositLandingViewModel {
        return DirectDepositLandingViewModel(
            p1.get<GetAccountDetailsUseCase>(),
            p1.get<GetTermsUseCase>(),
            p1.get<OverdraftEligibilityUseCase>(),
        )
    }
}
