/*
 * Pairs scheduled money amounts with the matching actual received amounts, all kept as BigDecimal
 * so sums and comparisons stay exact in decimal.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import java.math.BigDecimal

data class Details(
    val actualearlypaymentfeereceived: BigDecimal,
    val actualinterestamountreceived: BigDecimal,
    val actuallatefeereceived: BigDecimal,
    val actualpaymentreceived: BigDecimal,
    val actualprincipalamountreceived: BigDecimal,
    val actualremainingloanamount: BigDecimal,
    val dueamount: BigDecimal,
    val duedate: String,
    val earlypaymentfee: BigDecimal,
    val interestamount: BigDecimal,
    val latefee: BigDecimal,
    val maxallowedpaymentamount: BigDecimal,
    val principalamount: BigDecimal,
    val remainingloanamount: BigDecimal,
    val repaymentplandetailstatus: String,
    val startdate: String
)
