package com.renmenia.scc.di

import com.renmenia.scc.presentation.autopay.AutopayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the same dependency list as PaymentViewModelDefinition. Any new constructor argument needs a
 * matching get here.
 */
val AutopayViewModelDefinition: (Scope, ParametersHolder) -> AutopayViewModel = { scope, _ ->
    AutopayViewModel(
        accountRepository = scope.get(),
        getAccountUseCase = scope.get(),
        sccBalanceInfoUseCase = scope.get(),
        scraStatusUseCase = scope.get(),
        securedCreditCardRepository = scope.get(),
        achRepository = scope.get(),
        preferences = scope.get(),
    )
}
