/*
 * Callbacks a wallet card view uses to get its title from the host, hand over per-card updates and
 * removals, report section binding, expansion, showing, hiding and taps, and ask whether a given
 * card may be swiped or selected.
 */
package com.renmenia.egift.customView.walletView;

import org.jetbrains.annotations.NotNull;

public interface WalletViewCallback {
    @NotNull
    String getTitle();

    void updateItem(int index, @NotNull WalletCardView cardView);

    void bindSection(@NotNull WalletCardView.RewardWalletDisplayItem section, int sectionPosition);

    void expandSection(@NotNull WalletCardView.RewardWalletDisplayItem section);

    void onSectionHidden(@NotNull WalletCardView.RewardWalletDisplayItem section);

    void clearItems();

    void removeItem(int index, @NotNull WalletCardView cardView);

    void onSectionShown(@NotNull WalletCardView.RewardWalletDisplayItem section);

    void onSectionTapped(@NotNull WalletCardView.RewardWalletDisplayItem section);

    boolean canSwipe(int index, @NotNull WalletCardView cardView);

    boolean isSelectable(int index, @NotNull WalletCardView cardView);
}
