package com.renmenia.egift.presentation.dashboard

/**
 * Success callback for the UI state handling.
 * It shows the loaded rewards and stops the refresh and progress indicators.
 */
class RewardsListHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<List<Any>, Unit> {
    override fun invoke(data: List<Any>) {
        // Pull-to-refresh is stopped before the new data is applied.
        fragment.binding.refreshLayout.isRefreshing = false
        // The adapter's setter refreshes the list
        fragment.rewardsAdapter.items = data.orEmpty()
        // The same list is kept as the source for later filtering.
        fragment.filterItems = data.orEmpty()
        fragment.hideProgress()
    }
}
