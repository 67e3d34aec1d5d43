/*
 * Retry callback that resubmits the credit request through the fragment.
 */
package com.renmenia.scc.presentation.creditlimit

internal class UpdateLimitRetryLambda(private val _owner: UpdateCreditLineFragment) : Function0<Unit> {
    override operator fun invoke() {
        this._owner.submitCreditRequest()
    }
}
