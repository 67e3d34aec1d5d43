/*
 * Hides the fragment's progress indicator, turns each resource id into text through the fragment's
 * string lookup, and replaces the adapter's items with the resulting rows.
 */
package com.renmenia.vault.presentation.transactiondetail

import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel

/** Fills the detail list with (string resource, value) pairs once loading succeeds. */
class ItemsUpdateCallback(
    private val fragment: VaultTransactionDetailFragment
) : Function1<List<Pair<Int, String>>, Unit> {
    override fun invoke(data: List<Pair<Int, String>>) {
        fragment.hideProgress()
        // The progress indicator is already hidden here, so a null adapter still clears it.
        val adapter = fragment.adapter ?: return
        val items = data.map {
            TransactionDetailInfoUiModel(
                title = fragment.getString(it.first),
                content = it.second,
            )
        }
        adapter.setItems(items)
    }
}
