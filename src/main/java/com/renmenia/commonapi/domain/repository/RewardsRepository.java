package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.rewards.RewardsCardRefreshResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsFindUserResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse;
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest;
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse;
import com.renmenia.commonapi.domain.model.rewards.request.RewardsQueryUserRequest;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Rewards repository interface
 */
public interface RewardsRepository {

    /**
     * Get rewards details for card
     */
    Object getRewardsDetails(
            @NotNull String cardId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<RewardsCardRefreshResponse>> continuation);

    /**
     * Get recent transactors
     */
    Object getRecentTransactors(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<RewardsRecentTransactorsResponse>> continuation);

    /**
     * Get rewards wallet
     */
    Object getRewardsWallet(
            boolean skipCache,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<RewardsWalletResponse>> continuation);

    /**
     * Redeem rewards
     */
    Object redeemRewards(
            @NotNull String rewardsId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<Unit>> continuation);

    /**
     * Get rewards summary
     */
    Object getRewardsSummary(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<RewardsSummaryResponse>> continuation);

    /**
     * Purchase using rewards points
     */
    Object purchaseRewards(
            @NotNull RewardsPurchaseRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<RewardsPurchaseResponse>> continuation);

    /**
     * Find rewards user
     */
    Object findRewardsUser(
            @NotNull RewardsQueryUserRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<RewardsFindUserResponse>> continuation);
}
