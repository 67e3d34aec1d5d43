/*
 * Produces the SCCAPI interface implementation by asking the Retrofit instance in the calling
 * scope to create it; the parameter holder is unused.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.SecuredCreditCardApi as SCCAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SccApiProvider : (Scope, ParametersHolder) -> SCCAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): SCCAPI{
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(SCCAPI::class.java)
    }
}
