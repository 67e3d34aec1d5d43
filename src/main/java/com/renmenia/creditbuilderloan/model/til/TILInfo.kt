/*
 * Bundles the amount figures and the itemization into one disclosure record.
 */
package com.renmenia.creditbuilderloan.model.til

data class TILInfo(val amountObj: AmountInfo, val itemization: Itemization)
