/*
 * Collects the paging adapter's load states and mirrors the refresh state on the checking account
 * screen: the pull-to-refresh spinner, the transaction card and label1, which carries the empty
 * and error messages. Because run suspends for as long as the flow is collected, it has to be
 * started from a coroutine.
 */
package com.renmenia.dda.presentation.checkingAccount

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(private val fragment: CheckingAccountFragment) {

    suspend fun run() = with(fragment) {
        // collectLatest cancels handling of an older state when a newer one arrives; only the
        // refresh state is inspected, so append and prepend states change nothing here.
        adapter.loadStateFlow.collectLatest {
            when (it.refresh) {
                is LoadState.Loading -> {
                    binding.refreshLayout.isRefreshing = true
                }
                is LoadState.Error -> {
                    binding.refreshLayout.isRefreshing = false
                    handleError(handleOtherError = {
                        hideProgress()
                        binding.bottomCard.visibility = View.GONE
                        binding.label1.apply {
                            visibility = View.VISIBLE
                            text = getString(StringRes.transactions_error)
                        }

                        showGenericErrorDialogDefault()
                        if (!isInitialized) {
                            isInitialized = true
                        }
                    })
                }
                is LoadState.NotLoading -> {
                    binding.refreshLayout.isRefreshing = false
                    // An item count of zero after loading hides the transaction card and shows the
                    // empty message in label1; any items show the card and hide the label.
                    val isEmpty = adapter.itemCount <= 0
                    binding.bottomCard.isGone = isEmpty
                    binding.label1.apply {
                        isVisible = isEmpty
                        if (isEmpty) text = getString(StringRes.transactions_empty)
                    }
                }
                else -> binding.refreshLayout.isRefreshing = false
            }
        }
    }
}
