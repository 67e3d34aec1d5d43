package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.managecard.domain.usecase.ManageCardUseCaseDependencies
import kotlinx.coroutines.k0
import org.koin.core.scope.Scope

/**
 * Builds ManageCardUseCaseDependencies from the profile use case, the repository and the k0
 * requested under DispatcherType.IO, in that order.
 */
object ManageCardUseCaseDependenciesFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return ManageCardUseCaseDependencies(p1.e(GetUserProfileUseCase::class, null, null), p1.e(PaymentInstrumentRepository::class, null, null), (p1.e(k0::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null) as k0))
    }
}
