/*
 * Reacts to wallet pager selections: page 0 logs an Active event and page 1 an Archive event
 * through the view model, then the fragment's matching stored state is posted to its stateUpdates.
 */
package com.renmenia.egift.presentation.wallet;

import androidx.viewpager2.widget.ViewPager2;

public final class WalletPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final EGiftRewardsWalletDashboardFragment fragment;

    /**
     * Scroll progress is ignored; only the final selection drives logging and state.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions above 1, e.g. 2, neither log nor post.
        if (position != 0) {
            if (position == 1) {
                WalletViewModel viewModel = this.fragment.getViewModel();
                viewModel.logEvent("RewardsWallet", "Archive", null, null);
                Boolean var2 = this.fragment.getInactiveState();
                // A null inactive state skips the post, but the Archive event is already logged.
                if (var2 != null) {
                    boolean inactive = var2;
                    this.fragment.getStateUpdates().postValue(inactive);
                }
            }
        } else {
            WalletViewModel viewModel = this.fragment.getViewModel();
            viewModel.logEvent("RewardsWallet", "Active", null, null);
            Boolean var3 = this.fragment.getActiveState();
            if (var3 != null) {
                boolean active = var3;
                this.fragment.getStateUpdates().postValue(active);
            }
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public WalletPageChangeCallback(EGiftRewardsWalletDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
