package com.renmenia.egift.presentation.dashboard

import androidx.recyclerview.widget.GridLayoutManager
import com.renmenia.egift.presentation.dashboard.adapter.EGiftRewardsDashboardAdapter

/**
 * Span size lookup for the rewards grid: items of view type 2 take the span stored on their
 * display item, every other row spans two columns.
 */
internal class RewardsScrollListener(private val fragment: EGiftRewardsDashboardFragment) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * The argument is the adapter position. For view type 2, filterItems at that position must be
     * a RewardsSummaryDisplayItem, or the cast throws.
     */
    override fun getSpanSize(cardType: Int) = if (fragment.rewardsAdapter.getItemViewType(cardType) == 2) {
        (fragment.filterItems?.get(cardType) as EGiftRewardsDashboardAdapter.RewardsSummaryDisplayItem).sortOrder
    } else {
        2
    }
}
