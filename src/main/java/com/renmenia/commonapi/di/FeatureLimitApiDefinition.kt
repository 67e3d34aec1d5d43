/*
 * Supplies a ProductFeatureLimitApi generated by Retrofit; the Retrofit must be bound without a
 * qualifier in the scope, or Koin throws at resolution.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ProductFeatureLimitApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object FeatureLimitApiDefinition : Function2<Scope, ParametersHolder, ProductFeatureLimitApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductFeatureLimitApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(ProductFeatureLimitApi::class.java)
}
