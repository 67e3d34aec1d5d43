/*
 * Builds SCCPaymentViewModel from seven dependencies. Each is resolved by the type inferred from
 * its constructor parameter, and any injection parameters are ignored.
 */
package com.renmenia.scc.di

import com.renmenia.scc.presentation.payment.SCCPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentViewModelDefinition: (Scope, ParametersHolder) -> SCCPaymentViewModel = { scope, _ ->
    SCCPaymentViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
