/*
 * Shows loaded transaction rows: it hides the fragment's progress, then fills the adapter with
 * rows labelled by the resource text for each model id.
 */
package com.renmenia.egift.presentation.transactions

import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.egift.presentation.transactions.model.TransactionModel

class ApplyItemsAction(
    private val fragment: EGiftTransactionsDetailsFragment
) : (List<TransactionModel>) -> Unit {

    override fun invoke(items: List<TransactionModel>) {
        fragment.hideProgress()
        // Rows with empty content are dropped unless mustKeep is set, and when the adapter is null
        // nothing is shown.
        fragment.adapter?.setItems(
            items
                .filter { it.content.isNotEmpty() || it.mustKeep }
                .map {
                    TransactionDetailInfoUiModel(
                        fragment.getString(it.id),
                        it.content
                    )
                }
        )
    }
}
