/*
 * Gives Koin a function that builds a GetCardsUseCase from the Scope p1 it is invoked with. Each
 * call looks up both constructor arguments in p1.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.presentation.activateTrackCardTile.logic.GetCardsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Despite its name, this factory returns a GetCardsUseCase built from PaymentInstrumentRepository
 * and the DispatcherType.IO CoroutineDispatcher.
 */
internal object ActivateTrackCardLogicFactory : Function2<Scope, ParametersHolder, GetCardsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetCardsUseCase {
        // The repository is looked up without a qualifier or parameters; a missing definition
        // makes that get call throw.
        return GetCardsUseCase(p1.get(PaymentInstrumentRepository::class, null, null), (p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null) as CoroutineDispatcher))
    }
}
