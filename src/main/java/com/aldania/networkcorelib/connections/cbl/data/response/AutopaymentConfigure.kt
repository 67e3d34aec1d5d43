/*
 * Describes a configured automatic payment rule: the same fields as Autopayment plus rule start
 * and end dates, which stay unparsed strings.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import java.math.BigDecimal

data class AutopaymentConfigure(val paymentday: Int,
                    val paymentid:String,
                    val paymenttype:Int,
                    val ruleenddate:String,
                    val rulestartdate: String,
                    val schedulepaymentday:String,
                    val transferamount: BigDecimal)
