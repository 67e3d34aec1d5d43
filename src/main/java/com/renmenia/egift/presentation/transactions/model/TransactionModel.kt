/*
 * Immutable record pairing a numeric id with text content; mustKeep defaults to false.
 */
package com.renmenia.egift.presentation.transactions.model

data class TransactionModel(val id:Int, val content:String, val mustKeep:Boolean = false)
