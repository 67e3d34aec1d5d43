/*
 * One display row: a string resource id, its text and a keep flag.
 */
package com.renmenia.billpay.presentation.transaction.model

data class TransactionModel(
    val id: Int,
    val content: String,
    val mustKeep: Boolean
)
