/*
 * Submits each paging snapshot to the search adapter. submitData suspends while that snapshot is
 * live, so callers collect it with collectLatest.
 */
package com.renmenia.help.presentation

import androidx.paging.PagingData
import com.renmenia.help.presentation.data.FAQSearchResultItem
import kotlinx.coroutines.flow.FlowCollector

internal class FAQSearchPagingCollectJob(
    private val fragment: FAQSearchFragment,
) : FlowCollector<PagingData<FAQSearchResultItem>> {
    override suspend fun emit(value: PagingData<FAQSearchResultItem>) {
        fragment.adapter.submitData(value)
    }
}
