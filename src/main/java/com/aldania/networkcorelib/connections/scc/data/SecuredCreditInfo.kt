/*
 * Carries income and expenses as strings, with a frequency that defaults to the monthly constant.
 */
package com.aldania.networkcorelib.connections.scc.data

data class SecuredCreditInfo(
    val income: String,
    val expenses: String,
    val incomeFrequency: String = TIME_PERIOD_MONTHLY
) {
    companion object{
        const val TIME_PERIOD_MONTHLY: String = "monthly"
        const val TIME_PERIOD_ANNUAL:String = "yearly"
    }
}
