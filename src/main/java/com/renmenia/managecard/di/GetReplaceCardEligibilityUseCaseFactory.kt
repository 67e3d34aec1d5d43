package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.GetReplaceCardEligibilityUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * PaymentInstrumentRepository comes first, then the CoroutineDispatcher requested under DispatcherType.IO. The cast
 * throws if the lookup returns another type.
 */
object GetReplaceCardEligibilityUseCaseFactory : Function2<Scope, ParametersHolder, GetReplaceCardEligibilityUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetReplaceCardEligibilityUseCase {
        return GetReplaceCardEligibilityUseCase(p1.get(PaymentInstrumentRepository::class, null, null), (p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null) as CoroutineDispatcher))
    }
}
