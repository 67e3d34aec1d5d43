/*
 * Builds the retailer list use case from a repository resolved by type and the dispatcher
 * registered under the IO qualifier. A dispatcher defined without that qualifier would not match
 * this lookup.
 */
package com.renmenia.ecash.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.ecash.usecase.GetECashRetailersUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object RetailListUseCaseFactory : (Scope, ParametersHolder) -> GetECashRetailersUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetECashRetailersUseCase {
        return GetECashRetailersUseCase(
            eCashRepository = scope.get(),
            dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO)),
        )
    }
}
