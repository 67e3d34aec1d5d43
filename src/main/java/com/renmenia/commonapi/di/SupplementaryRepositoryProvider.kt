/*
 * Constructs OverdraftRepositoryImpl for Koin, passing the OverdraftApi looked up in the calling
 * scope as its api argument and ignoring any parameters.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.OverdraftApi
import com.renmenia.commonapi.data.repository.OverdraftRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SupplementaryRepositoryProvider : (Scope, ParametersHolder) -> OverdraftRepositoryImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): OverdraftRepositoryImpl{
        return OverdraftRepositoryImpl(api = `$this$single`.get<OverdraftApi>())
    }
}
