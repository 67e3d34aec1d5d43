package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.TrackCardStatusDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds TrackCardStatusDependencies. The CoroutineDispatcher is requested under the DispatcherType.IO qualifier,
 * and the cast throws if another type comes back.
 */
object TrackCardStatusDependenciesFactory : Function2<Scope, ParametersHolder, TrackCardStatusDependencies> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TrackCardStatusDependencies {
        return TrackCardStatusDependencies(p1.get(PaymentInstrumentRepository::class, null, null), (p1.get(
            CoroutineDispatcher::class, named(DispatcherType.IO), null) as CoroutineDispatcher))
    }
}
