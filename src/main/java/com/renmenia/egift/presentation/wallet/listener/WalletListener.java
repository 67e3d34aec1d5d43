/*
 * Callback contract for wallet screen events: tab or position changes, a tapped gift, and a named
 * filter toggled.
 */
package com.renmenia.egift.presentation.wallet.listener;

import com.renmenia.commonapi.domain.model.rewards.Egift;

import org.jetbrains.annotations.NotNull;

public interface WalletListener {
    void onTabSelected(int tabIndex);
    void onEgiftSelected(@NotNull Egift egift);
    void onFilterChanged(@NotNull String filterName, boolean isEnabled);
    void onPositionChanged(int position);
}
