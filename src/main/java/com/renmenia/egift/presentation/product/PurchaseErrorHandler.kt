/*
 * Wraps any purchase failure in UiState.Error and posts it to purchaseResults; postValue allows
 * this from a background thread.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.core.presentation.UiState

class PurchaseErrorHandler(
    private val viewModel: EGiftRewardsProductInfoViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.purchaseResults.postValue(
            UiState.Error(error),
        )
    }
}
