/*
 * Adapts the view model's availableBalanceUseCase to a suspend function of a scope; the scope is
 * ignored.
 */
package com.renmenia.scc.presentation.creditlimit

import kotlinx.coroutines.CoroutineScope

internal class SetupLimitAvailableBalanceCoroutine(val viewModel: SetCreditLimitViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        this.viewModel.availableBalanceUseCase()
}
