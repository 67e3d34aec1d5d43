/*
 * Builds the ReplaceCardDependencies bundle for Koin from three lookups in Scope p1.
 * CardReplacementViewModelFactory then resolves this type for its first constructor argument.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.ReplaceCardDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * SharedPrefsStore sits between the repository and the CoroutineDispatcher, matching ReplaceCardDependencies'
 * parameter order. The CoroutineDispatcher is requested under DispatcherType.IO.
 */
object ReplaceCardDependenciesFactory : Function2<Scope, ParametersHolder, ReplaceCardDependencies> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReplaceCardDependencies {
        // The repository and SharedPrefsStore lookups take no qualifier or parameters; a missing
        // definition throws from get before the bundle is built.
        return ReplaceCardDependencies(p1.get(PaymentInstrumentRepository::class, null, null), p1.get(SharedPrefsStore::class, null, null), (p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null) as CoroutineDispatcher))
    }
}
