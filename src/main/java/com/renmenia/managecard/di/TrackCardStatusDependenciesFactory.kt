package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.TrackCardStatusDependencies
import kotlinx.coroutines.k0
import org.koin.core.scope.Scope

/**
 * Builds TrackCardStatusDependencies. The k0 is requested under the DispatcherType.IO qualifier,
 * and the cast throws if another type comes back.
 */
object TrackCardStatusDependenciesFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return TrackCardStatusDependencies(p1.e(PaymentInstrumentRepository::class, null, null), (p1.e(
            k0::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null) as k0))
    }
}
