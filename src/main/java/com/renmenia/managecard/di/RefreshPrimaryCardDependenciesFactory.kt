/*
 * Builds RefreshPrimaryCardDependencies for Koin, pairing the GetPrimaryCardUseCase found in the
 * scope with the coroutine dispatcher bound under the DispatcherType.IO qualifier.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.RefreshPrimaryCardDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object RefreshPrimaryCardDependenciesFactory : Function2<Scope, ParametersHolder, RefreshPrimaryCardDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshPrimaryCardDependencies {
        // Both lookups run on every request, because the module registers this as a factory; a
        // missing binding makes scope.get throw.
        return RefreshPrimaryCardDependencies(
            scope.get<GetPrimaryCardUseCase>(),
            scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        )
    }
}
