/*
 * Supplies a VaultApi for Koin by having the unqualified Retrofit from the scope generate an
 * implementation of the interface.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.VaultApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object VaultsApiDefinition : Function2<Scope, ParametersHolder, VaultApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VaultApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(VaultApi::class.java)
}
