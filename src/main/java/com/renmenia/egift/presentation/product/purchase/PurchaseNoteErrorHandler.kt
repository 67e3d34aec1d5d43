/*
 * Posts any purchase failure, even a null throwable, to the purchase result LiveData as an error
 * state.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.core.presentation.UiState

class PurchaseNoteErrorHandler(private val viewModel: EGiftRewardsPurchaseNoteViewModel) : Function1<Throwable?, Unit> {
    public override fun invoke(t: Throwable?) {
        viewModel.purchaseResultMutable.postValue(UiState.ErrorState(t))
    }
}
