package ti

import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView
import com.aldania.core.features.checkingaccount.CheckingAccountHubFragment

/** The hub's list asks for its transactions afresh, or for the next (older) page. */
class PullLoadMoreListener(private val fragment: CheckingAccountHubFragment) : PullLoadMoreRecyclerView.PullLoadMoreListener {
    override fun onRefresh() {
        fragment.viewModel.loadTransactions()
    }

    override fun onLoadMore() {
        fragment.viewModel.loadMore()
    }
}
