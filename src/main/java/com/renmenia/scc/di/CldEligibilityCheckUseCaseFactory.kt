/*
 * Builds a CLDEligibilityCheckUseCase for Koin from the secured-card repository and the IO
 * dispatcher; the ParametersHolder argument is ignored.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.CLDEligibilityCheckUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CldEligibilityCheckUseCaseFactory : Function2<Scope, ParametersHolder, CLDEligibilityCheckUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CLDEligibilityCheckUseCase {
        val repo = p1.get<SecuredCreditCardRepository>(SecuredCreditCardRepository::class, null, null)
        // named(DispatcherType.IO) selects the dispatcher registered under that qualifier; an
        // unqualified dispatcher binding does not satisfy this lookup, and get() throws.
        val dispatcher = p1.get<CoroutineDispatcher>(CoroutineDispatcher::class, named(DispatcherType.IO), null)
        return CLDEligibilityCheckUseCase(repo, dispatcher)
    }
}
