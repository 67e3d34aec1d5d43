/*
 * Supplies the TransferApi that TransferRepositoryDefinition requests, created by Retrofit from
 * the scope's unqualified Retrofit instance.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.TransferApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object TransfersApiDefinition : Function2<Scope, ParametersHolder, TransferApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TransferApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(TransferApi::class.java)
}
