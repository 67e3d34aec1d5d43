/*
 * Builds a TransferRepositoryImpl from the unqualified TransferApi and the CoroutineDispatcher
 * registered under DispatcherType.IO; the definition is internal to this module.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.TransferApi
import com.renmenia.commonapi.data.repository.TransferRepositoryImpl
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransferRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.TransferRepositoryImpl> {
    /**
     * TransfersApiDefinition produces this TransferApi type, and some TransferApi definition must
     * be registered without a qualifier for this lookup to succeed.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.TransferRepositoryImpl = TransferRepositoryImpl(
      p1.get(TransferApi::class, null, null),
      p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null))
}
