package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.presentation.activateTrackCardTile.logic.GetCardsUseCase
import kotlinx.coroutines.k0
import org.koin.core.scope.Scope

/**
 * Despite its name, this factory returns a GetCardsUseCase built from PaymentInstrumentRepository
 * and the DispatcherType.IO k0.
 */
object ActivateTrackCardLogicFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return GetCardsUseCase(p1.e(PaymentInstrumentRepository::class, null, null), (p1.e(k0::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null) as k0))
    }
}
