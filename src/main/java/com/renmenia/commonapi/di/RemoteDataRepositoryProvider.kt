/*
 * Constructs ProductFeatureLimitImpl with the ProductFeatureLimitApi found in the calling scope. A
 * missing api definition makes the lookup throw, and nothing is built.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ProductFeatureLimitApi
import com.renmenia.commonapi.data.repository.ProductFeatureLimitImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDataRepositoryProvider : (Scope, ParametersHolder) -> ProductFeatureLimitImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): ProductFeatureLimitImpl {
        return ProductFeatureLimitImpl(api = `$this$single`.get<ProductFeatureLimitApi>())
    }
}
