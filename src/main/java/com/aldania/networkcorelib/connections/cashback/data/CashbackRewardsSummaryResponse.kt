/*
 * Gateway data class for the cashback summary: tier, per-period summaries with reward amounts and
 * categories, a purchase flag and an enroll date. Constructor defaults are 0, false, null,
 * BigDecimal.ZERO or empty strings.
 */
package com.aldania.networkcorelib.connections.cashback.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

data class CashbackRewardsSummaryResponse(
        val tier:Int? = 0,
        val summaries:List<SummaryInfo>? = null,
        val haspurchased:Boolean? = false,
        val featureEnrollDate:String? = null
):GatewayResponse(){
    data class SummaryInfo(val periodid:Int? = 0,val rewardamount: BigDecimal? =BigDecimal.ZERO,val categories:List<Categorie>?=null)
    data class Categorie(val rewardamount: BigDecimal? =BigDecimal.ZERO,val categoryname:String? = "",val categorytype:Int?=0,val categorycode:String? = "")
}
