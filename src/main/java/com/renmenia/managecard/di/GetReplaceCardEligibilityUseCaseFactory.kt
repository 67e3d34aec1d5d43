package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.GetReplaceCardEligibilityUseCase
import kotlinx.coroutines.k0
import org.koin.core.scope.Scope

/**
 * PaymentInstrumentRepository comes first, then the k0 requested under DispatcherType.IO. The cast
 * throws if the lookup returns another type.
 */
object GetReplaceCardEligibilityUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return GetReplaceCardEligibilityUseCase(p1.e(PaymentInstrumentRepository::class, null, null), (p1.e(k0::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null) as k0))
    }
}
