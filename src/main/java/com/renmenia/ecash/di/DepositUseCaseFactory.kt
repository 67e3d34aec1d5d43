/*
 * Builds the bar code use case from three dependencies resolved by type from the Koin scope, plus
 * a coroutine dispatcher looked up under the IO qualifier.
 */
package com.renmenia.ecash.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.ecash.usecase.GetECashRetailerBarCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DepositUseCaseFactory : (Scope, ParametersHolder) -> GetECashRetailerBarCodeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetECashRetailerBarCodeUseCase {
        // Each dependency must be defined in a loaded module or creation fails, and the dispatcher
        // must be registered under this same named qualifier.
        return GetECashRetailerBarCodeUseCase(
            accountRepository = scope.get(),
            eCashRepository = scope.get(),
            inAppReviewManager = scope.get(),
            dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO)),
        )
    }
}
