/*
 * Mutable Gson request body for a credit card application. It holds income and expense amounts
 * with their frequency strings, plus accepted terms. Fields start at zero or empty until callers
 * assign them.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CreditCardRequest {

    @SerializedName("income")
    var income: BigDecimal = BigDecimal.ZERO

    @SerializedName("incomefrequency")
    var incomefrequency: String = ""

    @SerializedName("expense")
    var expense: BigDecimal = BigDecimal.ZERO

    @SerializedName("expensefrequency")
    var expensefrequency: String = ""

    @SerializedName("termacceptances")
    var termacceptances: ArrayList<TermsTerm> = arrayListOf()


    /**
     * Always writes the same literal. Any other frequency must be assigned to expensefrequency
     * directly.
     */
    fun setExpenseFrequencyMonthly() {
        expensefrequency = "monthly"
    }
}
