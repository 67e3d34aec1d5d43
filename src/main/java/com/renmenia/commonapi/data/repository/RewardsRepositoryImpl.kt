/*
 * Implements RewardsRepository by forwarding each call to RewardsApi and returning the outcome as
 * an ApiResult built by requestApiCall. Every request passes CommonApiConfig.countryCode as its
 * first API argument, and this value is read on every call. All methods except purchaseRewards
 * first switch to the injected dispatcher with withContext, so the API call runs there. The class
 * keeps no state beyond its two constructor dependencies.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.RewardsApi
import com.renmenia.commonapi.domain.model.rewards.RewardsCardRefreshResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsFindUserResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.commonapi.domain.model.rewards.request.RewardsQueryUserRequest
import com.renmenia.commonapi.domain.repository.RewardsRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class RewardsRepositoryImpl(
    private val api: RewardsApi,
    private val dispatcher: CoroutineDispatcher
): RewardsRepository {
    /**
     * includeActiveLoad goes straight through as the API's second argument.
     */
    override suspend fun getRewardsWallet(includeActiveLoad: Boolean): ApiResult<RewardsWalletResponse> =
        withContext(dispatcher) {
            requestApiCall {
                api.getRewardsWallet(CommonApiConfig.countryCode, includeActiveLoad)
            }
        }

    override suspend fun getRewardsSummary(): ApiResult<RewardsSummaryResponse> = withContext(dispatcher) {
        // The second API argument is fixed to false here, whereas getRewardsWallet lets the caller
        // choose it.
        requestApiCall { api.getRewardsSummary(CommonApiConfig.countryCode, false) }
    }

    override suspend fun getRewardsDetails(loadId: String): ApiResult<RewardsCardRefreshResponse> =
        withContext(dispatcher) {
            requestApiCall { api.refreshRewardsCard(CommonApiConfig.countryCode, loadId) }
        }

    /**
     * Redeeming maps to the API's deleteRewardsCard call, and success carries no body, hence
     * ApiResult<Unit>.
     */
    override suspend fun redeemRewards(loadId: String): ApiResult<Unit> = withContext(dispatcher) {
        requestApiCall { api.deleteRewardsCard(CommonApiConfig.countryCode, loadId) }
    }

    override suspend fun getRecentTransactors(): ApiResult<RewardsRecentTransactorsResponse> = withContext(dispatcher) {
        requestApiCall{ api.getRecentTransactors(CommonApiConfig.countryCode, "") }
    }

    /**
     * This method has no withContext, so the request runs on whatever dispatcher the calling
     * coroutine already uses.
     */
    override suspend fun purchaseRewards(request: RewardsPurchaseRequest): ApiResult<RewardsPurchaseResponse> =
         requestApiCall {
            api.purchaseRewards(CommonApiConfig.countryCode, request)
        }

    override suspend fun findRewardsUser(request: RewardsQueryUserRequest): ApiResult<RewardsFindUserResponse> =
        withContext(dispatcher) {
            // The caller's request object is sent unchanged alongside the country code.
            requestApiCall { api.findUser(CommonApiConfig.countryCode, request) }
        }
}
