/*
 * Pairs the financed amount with the deposited amount, both kept as strings.
 */
package com.renmenia.creditbuilderloan.model.til

data class Itemization(val amountFinanced: String, val amountDeposited: String)
