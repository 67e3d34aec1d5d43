/*
 * Sets tapIncomeDialog on the shared creditLimitEvent; nothing is tracked at this point.
 */
package com.renmenia.scc.presentation.creditlimit

internal class UpdateLimitTapIncomeLambda(private val _owner: UpdateCreditLineFragment) : Function0<Unit> {
    override operator fun invoke() {
        _owner.viewModel.creditLimitEvent.tapIncomeDialog = true
    }
}
