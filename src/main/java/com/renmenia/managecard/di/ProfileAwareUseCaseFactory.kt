package com.renmenia.managecard.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.managecard.domain.usecase.ProfileAwareUseCase
import kotlinx.coroutines.k0
import org.koin.core.scope.Scope

/**
 * Pairs GetUserProfileUseCase with the k0 requested under DispatcherType.IO. The cast throws on
 * any other type.
 */
object ProfileAwareUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return ProfileAwareUseCase(p1.e(GetUserProfileUseCase::class, null, null), (p1.e(k0::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null) as k0))
    }
}
