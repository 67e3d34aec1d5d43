/*
 * Builds a VaultsRepositoryImpl for Koin from dependencies already registered in the scope,
 * matching Koin's definition signature of scope plus parameters; the parameters are never read.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.TransferApi
import com.renmenia.commonapi.data.remote.VaultApi
import com.renmenia.commonapi.data.repository.VaultsRepositoryImpl
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DataRepositoryFactory : Function2<Scope, ParametersHolder, VaultsRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): VaultsRepositoryImpl {
        val vaultApi: VaultApi = scope.get()
        val transferApi: TransferApi = scope.get()
        // The IO qualifier picks the dispatcher registered under that name rather than any
        // unqualified CoroutineDispatcher.
        val ioDispatcher: CoroutineDispatcher = scope.get(named(DispatcherType.IO))

        return VaultsRepositoryImpl(
            vaultApi,
            transferApi,
            ioDispatcher
        )
    }
}
