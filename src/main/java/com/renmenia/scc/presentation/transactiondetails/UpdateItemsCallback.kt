/*
 * Success callback for the details reload: it ignores the response data, pushes the view model's
 * current rows into the adapter (an empty list if none were built, skipped if the adapter is
 * null), then hides the progress indicator.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse

internal class UpdateItemsCallback(val fragment: TransactionDetailsFragment) : (TransactionDetailResponse) -> Unit {
    override fun invoke(data: TransactionDetailResponse) {
        fragment.transactionAdapter?.setItems(
            list = fragment.viewModel.transactionItems ?: listOf()
        )
        fragment.hideProgress()
    }
}
