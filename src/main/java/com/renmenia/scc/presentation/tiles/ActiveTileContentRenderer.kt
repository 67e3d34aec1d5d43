/*
 * Turns a transaction-list UiState into the active tile's view state. On error, emptyText shows
 * the error message. On success, the adapter gets at most maxLines1 transactions and either the
 * list or the empty text is shown. Visibility also depends on the fragment's cardFlipped flag,
 * which is read when each state arrives.
 */
package com.renmenia.scc.presentation.tiles

import android.view.View
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class ActiveTileContentRenderer(private val fragment: SCCActiveTileFragment) : (UiState<List<AccountTransaction>>) -> Unit {
    override fun invoke(state: UiState<List<AccountTransaction>>) {
        fragment.handleUiState(
            state,
            onErrorState = {
                fragment.binding.emptyText.text = fragment.binding.emptyText.context.getString(
                    StringRes.errorMessage)
                fragment.binding.emptyText.visibility = View.VISIBLE
                fragment.binding.loadingView.visibility = View.GONE
            },
            onSuccess = { items ->
                fragment.binding.loadingView.visibility = View.GONE
                fragment.binding.emptyText.text = fragment.binding.emptyText.context.getString(
                    StringRes.emptyListMessage)
                fragment.visibleFlag = items.isEmpty()
                fragment.binding.rvTransactions.adapter = fragment.adapter
                val limitedList = ArrayList<Any?>()
                if (items.size > fragment.maxLines1) {
                    for (i in 0 until fragment.maxLines1) {
                        limitedList.add(items[i])
                    }
                } else {
                    limitedList.addAll(items)
                }
                fragment.adapter.submitList(items.take(fragment.maxLines1))
                if (fragment.cardFlipped) {
                    // Only when the card is flipped does one of the two views show: with 0 items
                    // emptyText is visible and the list is hidden, otherwise the reverse; e.g. 5
                    // items with maxLines1 of 3 shows a 3-row list.
                    fragment.binding.rvTransactions.visibility =
                        if (!fragment.visibleFlag) View.VISIBLE else View.GONE

                    fragment.binding.emptyText.visibility = if (fragment.visibleFlag) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    // When unflipped, both views stay hidden whatever the data.
                    fragment.binding.rvTransactions.visibility = View.GONE
                    fragment.binding.emptyText.visibility = View.GONE
                }
            })
    }
}
