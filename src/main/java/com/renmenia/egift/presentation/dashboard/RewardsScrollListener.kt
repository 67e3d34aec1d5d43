package com.renmenia.egift.presentation.dashboard

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span size lookup for the rewards grid: items of view type 2 take the span stored on their
 * display item, every other row spans two columns.
 */
internal class RewardsScrollListener(private val fragment: EGiftRewardsDashboardFragment) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * The argument is the adapter position. For view type 2, the span is the sort order of the
     * item at that position in filterItems (1 for a card beside another, 2 for a single one).
     */
    override fun getSpanSize(cardType: Int) = if (fragment.rewardsAdapter.getItemViewType(cardType) == 2) {
        fragment.filterItems!![cardType].sortOrder
    } else {
        2
    }
}
