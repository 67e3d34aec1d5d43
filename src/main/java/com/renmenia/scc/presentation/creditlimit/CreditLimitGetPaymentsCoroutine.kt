/*
 * Adapts the view model's sccBalanceInfoUseCase to a suspend function of a scope; the scope is
 * unused and the result is untyped.
 */
package com.renmenia.scc.presentation.creditlimit

import kotlinx.coroutines.CoroutineScope

internal class CreditLimitGetPaymentsCoroutine(val viewModel: CreditLimitViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        this.viewModel.sccBalanceInfoUseCase()
}
