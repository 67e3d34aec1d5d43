package com.aldania.baseuilib.extension.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A list that asks its [PullLoadMoreListener] for more rows when scrolled to its end (while
 * loading more is on) and, with pull-to-refresh on, for fresh rows when pulled down.
 */
class PullLoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Hears the list's wish for fresh rows ([onRefresh]) or for the next page ([onLoadMore]). */
    interface PullLoadMoreListener {
        fun onRefresh()
        fun onLoadMore()
    }

    private val swipeRefresh = SwipeRefreshLayout(context)
    @get:JvmName("recyclerViewOf")
    val recyclerView: RecyclerView = RecyclerView(context)
    val mRecyclerView: RecyclerView get() = recyclerView
    val layoutManager: RecyclerView.LayoutManager? get() = recyclerView.layoutManager
    /** Shown at the list's foot while the next page loads. */
    val footerView: View = ProgressBar(context).apply { visibility = GONE }
    private var listener: PullLoadMoreListener? = null
    private var loadMoreEnabled = true
    private var loadingMore = false

    init {
        swipeRefresh.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(swipeRefresh, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(footerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        swipeRefresh.setOnRefreshListener {
            loadingMore = false
            listener?.onRefresh()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val manager = view.layoutManager as? LinearLayoutManager ?: return
                val count = view.adapter?.itemCount ?: 0
                if (loadMoreEnabled && !loadingMore && dy > 0 && count > 0 &&
                    manager.findLastVisibleItemPosition() >= count - 1
                ) {
                    loadingMore = true
                    listener?.onLoadMore()
                }
            }
        })
    }

    fun getRecyclerView(): RecyclerView = recyclerView

    fun setLinearLayout() {
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /** The list's rows; rows changing end a load in progress (the list may ask again). */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = setPullLoadMoreCompleted()
        })
    }

    fun setPullRefreshEnable(enable: Boolean) {
        swipeRefresh.isEnabled = enable
    }

    /** Whether scrolling to the end asks for more rows. */
    fun setLoadMoreAny(enable: Boolean) {
        loadMoreEnabled = enable
    }

    fun setOnPullLoadMoreListener(listener: PullLoadMoreListener) {
        this.listener = listener
    }

    /** The rows asked for came: the list shows them and may ask for more again. */
    fun refresh() {
        recyclerView.adapter?.notifyDataSetChanged()
        setPullLoadMoreCompleted()
    }

    /** Asks for the next page now (while loading more is on and no load runs). */
    fun loadMore() {
        if (!loadMoreEnabled || loadingMore) return
        loadingMore = true
        listener?.onLoadMore()
    }

    fun setPullLoadMoreCompleted() {
        loadingMore = false
        footerView.visibility = GONE
        swipeRefresh.isRefreshing = false
    }
}
