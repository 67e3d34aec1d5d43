/*
 * Carries an autopay rule's fields, each defaulted so callers pass only the ones they need.
 */
package com.aldania.networkcorelib.connections.scc.data

import java.math.BigDecimal

/**
 * sourceoption defaults to the same text as SOURCE_TYPE_DDA, and paymentamount defaults to zero.
 */
class SccAutoPayRequest(
    val ruleid:String ="",
    val payday:String="",
    val paymentamount:BigDecimal=BigDecimal.ZERO,
    val paymentamountoption:String="",
    val recurringcreatedate:String="",
    val sourceaccountidentifier:String="",
    val sourceoption:String="dda"
)
