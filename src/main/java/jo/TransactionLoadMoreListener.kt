package jo

import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView

/** A vault's history list: pulled, it loads from the newest again; at its end, the next page (while there is one). */
class TransactionLoadMoreListener(private val fragment: BaseVaultDetailFragment<*>) : PullLoadMoreRecyclerView.PullLoadMoreListener {
    override fun onRefresh() {
        fragment.reset = true
        fragment.loadTransactions()
    }

    override fun onLoadMore() {
        if (fragment.transactionViewModel.hasMore) {
            fragment.reset = false
            fragment.loadTransactions()
        } else {
            fragment.rvTransactions.setPullLoadMoreCompleted()
        }
    }
}
