/*
 * Wraps the TransactionApi resolved from the scope in a TransactionsRepositoryImpl and returns
 * that concrete class to Koin. Nothing from the injection parameters is used.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.TransactionApi
import com.renmenia.commonapi.data.repository.TransactionsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecondaryDataRepositoryProvider : (Scope, ParametersHolder) -> TransactionsRepositoryImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): TransactionsRepositoryImpl{
        return TransactionsRepositoryImpl(api = `$this$single`.get<TransactionApi>())
    }
}
