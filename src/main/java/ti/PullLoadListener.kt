package ti

import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView
import com.aldania.core.features.checkingaccount.SearchTransactionFragment

/** The search page's list asks for the next (older) page of the last search. */
class PullLoadListener(private val fragment: SearchTransactionFragment) : PullLoadMoreRecyclerView.PullLoadMoreListener {
    override fun onRefresh() {
        fragment.binding.list.setPullLoadMoreCompleted()
    }

    override fun onLoadMore() {
        val query = fragment.viewModel.lastSearchText
        if (query.isNullOrBlank()) fragment.binding.list.setPullLoadMoreCompleted()
        else fragment.viewModel.search(false, query)
    }
}
