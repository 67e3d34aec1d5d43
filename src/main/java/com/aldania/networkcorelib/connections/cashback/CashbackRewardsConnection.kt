/*
 * Wraps three cashback rewards calls, for config, summary and transactions. Each takes the service
 * from getService, adds the gateway headers, and hands the call and its expected response class to
 * the inherited fetch.
 */
package com.aldania.networkcorelib.connections.cashback

import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsConfigResponse
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsSummaryRequest
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsSummaryResponse
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsTransactionsResponse
import com.aldania.networkcorelib.connections.cashback.data.Period
import com.aldania.networkcorelib.gateway.GatewayConnection

class CashbackRewardsConnection :GatewayConnection() {

    suspend fun getConfig():CashbackRewardsConfigResponse{
        val service = getService()
        return fetch(service.getCashBackRewardsConfig(headers = getGatewayHeader()),CashbackRewardsConfigResponse::class.java)
    }
    /**
     * The periods list is wrapped in a CashbackRewardsSummaryRequest and passed as the request
     * argument.
     */
    suspend fun getSummary(periods:List<Period>):CashbackRewardsSummaryResponse{
        val service = getService()
        return fetch(service.getCashBackRewardsSummary(headers = getGatewayHeader(),request = CashbackRewardsSummaryRequest(periods)),CashbackRewardsSummaryResponse::class.java)
    }

    /**
     * date.first becomes startDate and date.second becomes endDate. index and limit are passed
     * through unchanged, so the caller chooses both.
     */
    suspend fun getTransactions(index:Int,date:Pair<String,String>,limit:Int):CashbackRewardsTransactionsResponse{
        val service = getService()
        return fetch(service.getCashBackRewardsTransactions(headers = getGatewayHeader(),startDate = date.first,endDate = date.second,index = index,limit = limit),CashbackRewardsTransactionsResponse::class.java)
    }
}
