/*
 * Marks the view model's shared creditLimitEvent as failed with the error's code text and then
 * tracks it. The same event object is changed in place.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class UpdateLimitFailureLambda(private val _owner: CreditLimitViewModel) : Function1<UiState.ErrorState, Unit> {
    override operator fun invoke(errorState: UiState.ErrorState) {
        this._owner.creditLimitEvent.resultTransfer = "failed"
        this._owner.creditLimitEvent.code = errorState.getErrorCodeText()
        this._owner.trackEvent(this._owner.creditLimitEvent)
    }
}
