/*
 * Builds DirectDepositRepositoryImpl from the DirectDepositApi resolved in the scope. The concrete
 * implementation type is returned, so Koin registers it under that class.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.DirectDepositApi
import com.renmenia.commonapi.data.repository.DirectDepositRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrimaryDataRepositoryProvider : (Scope, ParametersHolder) -> DirectDepositRepositoryImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): DirectDepositRepositoryImpl {
        return DirectDepositRepositoryImpl(api = `$this$single`.get<DirectDepositApi>())
    }
}
