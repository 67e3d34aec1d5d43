package com.renmenia.egift.presentation.dashboard

import com.renmenia.egift.presentation.dashboard.adapter.RewardsAdapter

/**
 * Success callback for the UI state handling.
 * It shows the loaded rewards and stops the refresh and progress indicators.
 */
class RewardsListHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        // Pull-to-refresh is stopped before the new data is applied.
        fragment.binding.refreshLayout.isRefreshing = false
        // The adapter's setter refreshes the list
        val items = (data as? List<*>).orEmpty().filterIsInstance<RewardsAdapter.AdapterItem>()
        fragment.rewardsAdapter.items = items
        // The same list is kept as the source for later filtering.
        fragment.filterItems = items
        fragment.hideProgress()
    }
}
