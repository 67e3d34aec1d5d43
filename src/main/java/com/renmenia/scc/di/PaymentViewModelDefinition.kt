package com.renmenia.scc.di

import com.renmenia.scc.presentation.payment.SccPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Uses the same seven dependencies as AutopayViewModelDefinition, each resolved by type. Caller
 * parameters are never read.
 */
val PaymentViewModelDefinition: (Scope, ParametersHolder) -> SccPaymentViewModel = { scope, _ ->
    SccPaymentViewModel(
        accountRepository = scope.get(),
        getAccountUseCase = scope.get(),
        sccBalanceInfoUseCase = scope.get(),
        scraStatusUseCase = scope.get(),
        securedCreditCardRepository = scope.get(),
        achRepository = scope.get(),
        preferences = scope.get(),
    )
}
