/*
 * Turns each rewards operation into a gateway call. Every method first gets a header from
 * getGatewayHeader, passes it with its arguments to the matching service call, and hands that call
 * to fetch. Five methods also give fetch the response class they return. archiveCard uses the form
 * of fetch without a class and returns a plain GatewayResponse.
 */
package com.aldania.networkcorelib.connections.rewards

import com.aldania.networkcorelib.connections.automoneymovement.data.FindUserResponse
import com.aldania.networkcorelib.connections.rewards.data.PurchaseRequest
import com.aldania.networkcorelib.connections.rewards.data.PurchaseResponse
import com.aldania.networkcorelib.connections.rewards.data.QueryUserRequest
import com.aldania.networkcorelib.connections.rewards.data.RewardsCardRefreshResponse
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import com.aldania.networkcorelib.connections.rewards.data.RewardsWalletResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class RewardsConnection : GatewayConnection() {
    // The service calls leave their first parameter at its default, so the rest are passed by name.
    suspend fun archiveCard(cardId: String): GatewayResponse {
        val header = getGatewayHeader()
        return fetch(service.archiveCard(headers = header, cardId = cardId))
    }

    suspend fun getRewardsSummary(excludeCatalog: Boolean): RewardsSummaryResponse {
        val header = getGatewayHeader()
        return fetch(service.getRewardsSummary(headers = header, excludeCatalog = excludeCatalog), RewardsSummaryResponse::class.java)
    }

    /**
     * isArchive defaults to false, so calling getRewardsWallet() with no argument sends false to
     * the service.
     */
    suspend fun getRewardsWallet(isArchive: Boolean = false): RewardsWalletResponse {
        val header = getGatewayHeader()
        return fetch(service.getRewardsWallet(headers = header, isArchive = isArchive), RewardsWalletResponse::class.java)
    }

    suspend fun processPurchase(purchaseRequest: PurchaseRequest): PurchaseResponse {
        val header = getGatewayHeader()
        return fetch(service.processPurchase(purchaseRequest = purchaseRequest, headers = header), PurchaseResponse::class.java)
    }

    suspend fun queryUser(userAccount: String): FindUserResponse {
        // The account string becomes the username field of the request body, and the reply is read
        // as the FindUserResponse type from the automoneymovement package.
        val request = QueryUserRequest(userAccount)
        val header = getGatewayHeader()
        return fetch(service.queryUser(headers = header, request = request), FindUserResponse::class.java)
    }

    suspend fun updateRewardsBalance(cardId: String): RewardsCardRefreshResponse {
        val header = getGatewayHeader()
        return fetch(service.updateRewardsBalance(headers = header, cardId = cardId), RewardsCardRefreshResponse::class.java)
    }
}
