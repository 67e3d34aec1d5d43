/*
 * Carries a loan's disclosure figures as ready-to-display strings, from rate and charges to
 * monthly payment and first due date.
 */
package com.renmenia.creditbuilderloan.model.til

data class AmountInfo(
	val annualRate: String,
	val financeCharge: String,
	val amountFinanced: String,
	val totalPayments: String,
	val termLength: String,
    val monthlyPayment: String,
    val startDueDate: String
)
