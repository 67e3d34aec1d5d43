package com.aldania.networkcorelib.connections.cashback.data

import com.aldania.networkcorelib.connections.account.data.Transaction
import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

/**
 * Contains a list of cashback reward transaction records and the total record count.
 */
class CashbackRewardsTransactionsResponse(
    var totalCashBackRewardRecordCount: Int = 0,
    var transactions: ArrayList<Transaction> = ArrayList()
) : GatewayResponse()
