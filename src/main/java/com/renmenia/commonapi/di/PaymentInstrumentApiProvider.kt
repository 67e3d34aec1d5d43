/*
 * Supplies a PaymentInstrumentAPI to Koin by resolving Retrofit from the scope and calling create.
 * Retrofit then maps each annotated interface method to an HTTP request.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.PaymentInstrumentApi as PaymentInstrumentAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PaymentInstrumentApiProvider : (Scope, ParametersHolder) -> PaymentInstrumentAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): PaymentInstrumentAPI{
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(PaymentInstrumentAPI::class.java)
    }
}
