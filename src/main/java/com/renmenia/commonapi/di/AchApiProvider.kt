/*
 * Supplies Koin with an AchAPI implementation: it looks up the Retrofit instance in the calling
 * scope and has Retrofit generate a proxy for the interface.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AchApi as AchAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AchApiProvider : (Scope, ParametersHolder) -> AchAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): AchAPI {
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(AchAPI::class.java)
    }
}
