/*
 * Carries one automatic payment's values immutably; transferamount is a BigDecimal, so money
 * amounts stay exact decimals rather than binary-rounded.
 */
package com.aldania.networkcorelib.connections.cbl.data.response

import java.math.BigDecimal

data class Autopayment(val paymentday: Int,
                           val paymentid:String,
                           val paymenttype:Int,
                           val schedulepaymentday:String,
                           val transferamount: BigDecimal)
