/*
 * Observer callback that enables or disables the decrease fragment's back button to match each
 * emitted Boolean.
 */
package com.renmenia.scc.presentation.creditlimit

internal class DecreaseLimitButtonEnabledLambda(private val _this: DecreaseCreditLimitFragment) : Function1<Boolean, Unit> {
    override operator fun invoke(buttonEnabled: Boolean) {
        this._this.mBinding.backButton.setEnabled(buttonEnabled)
    }
}
