/*
 * Error handler that leaves the screen through AndroidUtils.popBackStackOrFinish and ignores the
 * error's contents.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState

class OfflineBackErrorCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(p1: UiState.ErrorState) {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
