/*
 * Callbacks a rewards card view uses to report that it was dismissed, a message to show, a chosen
 * eGift, or a reward code the user entered.
 */
package com.renmenia.egift.customView.rewardsCardView;

import com.renmenia.commonapi.domain.model.rewards.Egift;

import org.jetbrains.annotations.NotNull;

public interface RewardsCardListener {
    void onDismiss();

    void showMessage(String text);

    void onEgiftSelected(@NotNull Egift egift);

    void onCodeEntered(String rewardCode);
}
