/*
 * Enables the increase screen's back button only while the observed boolean is true, and disables
 * it otherwise.
 */
package com.renmenia.scc.presentation.creditlimit

class IncreaseButtonEnabledObserver(private val fragment: IncreaseCreditLimitFragment) : (Boolean) -> Unit {
    override fun invoke(isSufficient: Boolean) {
            fragment.mBinding.backButton.isEnabled = isSufficient
    }
}
