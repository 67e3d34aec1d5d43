/*
 * Holds one loan plan's terms. The two Int fields default to 0 and every BigDecimal amount
 * defaults to null, so callers must null-check the monetary values.
 */
package com.aldania.networkcorelib.connections.cbl.data

import java.math.BigDecimal

data class LoanPlan (
    val loanplankey : Int? = 0,
    val monthlyfixedamount : BigDecimal? = null,
    val loantermlength : Int? = 0,
    val totalprincipalamount : BigDecimal? = null,
    val totalinterestamount : BigDecimal? = null,
    val apr : BigDecimal? = null,
    val interestrate : BigDecimal? = null,
    val totalloanamount : BigDecimal? = null
)
