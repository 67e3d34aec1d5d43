/*
 * Watches a RecyclerView adapter and, whenever items are inserted anywhere, smooth-scrolls the
 * fragment's location list back to position 0.
 */
package com.renmenia.atmlocations.presentation.map;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final AtmLocationsMapFragment fragment;

    public ScrollToTopObserver(AtmLocationsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        fragment.getBinding().locationListRecyclerView.smoothScrollToPosition(0);
    }
}
