/*
 * Koin definition that builds a PaymentInstrumentRepoImpl from the PaymentInstrumentApi resolved
 * in the scope; parameters are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.PaymentInstrumentApi
import com.renmenia.commonapi.data.repository.PaymentInstrumentRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentInstrumentRepositoryModule = { scope: Scope, _: ParametersHolder ->
    PaymentInstrumentRepoImpl(api = scope.get<PaymentInstrumentApi>())
}
