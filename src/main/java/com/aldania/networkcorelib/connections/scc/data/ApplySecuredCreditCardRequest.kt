/*
 * Mutable body for enrollSCC holding income, expense, their frequency strings and accepted terms,
 * all starting zero or empty; only income carries @Keep.
 */
package com.aldania.networkcorelib.connections.scc.data

import androidx.annotation.Keep
import java.math.BigDecimal

class ApplySecuredCreditCardRequest {
    @Keep
    var income: BigDecimal = BigDecimal.ZERO
    var incomefrequency: String = ""
    var expense: BigDecimal = BigDecimal.ZERO
    var expensefrequency: String = ""
    var termacceptances: ArrayList<TermsInfo> = ArrayList()
}
