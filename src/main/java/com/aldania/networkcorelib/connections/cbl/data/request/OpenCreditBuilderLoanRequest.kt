/*
 * Gathers the data for opening a loan; the income, expense and terms fields are optional.
 */
package com.aldania.networkcorelib.connections.cbl.data.request

import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import java.math.BigDecimal

/**
 * Called with no arguments, it yields loanPlanKey 0 and every other field null.
 */
data class OpenCreditBuilderLoanRequest(
    val loanPlanKey: Int = 0,
    val income: BigDecimal? = null,
    val incomeFrequency: String? = null,
    val expense: BigDecimal? = null,
    val expenseFrequency: String? = null,
    val termsacceptances: List<AcceptTermsRequest.AcceptTerms>? = null
)
