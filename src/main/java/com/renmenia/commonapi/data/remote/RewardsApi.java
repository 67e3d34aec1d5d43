/*
 * Declares suspend Retrofit calls for rewards: user lookup, summary, wallet listing, purchase,
 * recent transactors, and refreshing or removing a wallet card. Most paths sit under
 * rewards/{program_code}, but findUser and getRecentTransactors put {program_code} first and use
 * user or account segments.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.rewards.RewardsCardRefreshResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsFindUserResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse;
import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse;
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest;
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse;
import com.renmenia.commonapi.domain.model.rewards.request.RewardsQueryUserRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RewardsApi {

    /**
     * Looks up a user by posting a RewardsQueryUserRequest body to user/query.
     */
    @POST("baasgateway/v1/api/{program_code}/user/query")
    Object findUser(
        @Path("program_code") @NotNull String programCode,
        @Body @NotNull RewardsQueryUserRequest body,
        @NotNull Continuation<? super Response<RewardsFindUserResponse>> continuation
    );

    /**
     * The primitive boolean is always sent, as excludeCatalog=true or excludeCatalog=false.
     */
    @GET("baasgateway/v1/api/rewards/{program_code}/summary")
    Object getRewardsSummary(
        @Path("program_code") @NotNull String programCode,
        @Query("excludeCatalog") boolean excludeCatalog,
        @NotNull Continuation<? super Response<RewardsSummaryResponse>> continuation
    );

    /**
     * The Java parameter is named archive but the query key is isArchive, so true gives
     * ?isArchive=true.
     */
    @GET("baasgateway/v1/api/rewards/{program_code}/wallet")
    Object getRewardsWallet(
        @Path("program_code") @NotNull String programCode,
        @Query("isArchive") boolean archive,
        @NotNull Continuation<? super Response<RewardsWalletResponse>> continuation
    );

    /**
     * The RewardsPurchaseRequest body is serialized by the configured converter.
     */
    @POST("baasgateway/v1/api/rewards/{program_code}/purchase")
    Object purchaseRewards(
        @Path("program_code") @NotNull String programCode,
        @Body @NotNull RewardsPurchaseRequest body,
        @NotNull Continuation<? super Response<RewardsPurchaseResponse>> continuation
    );

    /**
     * filter is required and is URL-encoded into the query.
     */
    @GET("baasgateway/v1/api/{program_code}/account/recenttransactors")
    Object getRecentTransactors(
        @Path("program_code") @NotNull String programCode,
        @Query("filter") @NotNull String filter,
        @NotNull Continuation<? super Response<RewardsRecentTransactorsResponse>> continuation
    );

    /**
     * encoded = true inserts cardId without URL-encoding, so reserved characters such as a slash
     * reach the server unchanged. The caller must pass an already-encoded value.
     */
    @GET("baasgateway/v1/api/rewards/{program_code}/wallet/{cardId}/refresh")
    Object refreshRewardsCard(
        @Path("program_code") @NotNull String programCode,
        @Path(value = "cardId", encoded = true) @NotNull String cardId,
        @NotNull Continuation<? super Response<RewardsCardRefreshResponse>> continuation
    );

    /**
     * Follows the same unencoded cardId rule as refreshRewardsCard, and the Unit result means only
     * the status code matters.
     */
    @DELETE("baasgateway/v1/api/rewards/{program_code}/wallet/{cardId}")
    Object deleteRewardsCard(
        @Path("program_code") @NotNull String programCode,
        @Path(value = "cardId", encoded = true) @NotNull String cardId,
        @NotNull Continuation<? super Response<Unit>> continuation
    );
}
