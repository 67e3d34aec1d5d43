/*
 * Request wrapper carrying the list of periods for the cashback summary call.
 */
package com.aldania.networkcorelib.connections.cashback.data

class CashbackRewardsSummaryRequest{
    val periods:List<Period>
    constructor(periods:List<Period>){
        this.periods =periods
    }
}
