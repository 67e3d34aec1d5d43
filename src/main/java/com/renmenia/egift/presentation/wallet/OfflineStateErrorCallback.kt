/*
 * Error handler with the same effect as OfflineBackErrorCallback: it ignores the error and calls
 * AndroidUtils.popBackStackOrFinish on the fragment.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState

class OfflineStateErrorCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
