/*
 * One transfer limit: BigDecimal amounts, whether more transfers are allowed, and an optional
 * frequency, type and unparsed start time.
 */
package com.aldania.networkcorelib.connections.achpull.data

import java.math.BigDecimal

class Limit (
    val amountremaining: BigDecimal,
    val frequency: Frequency?,
    val initialtransferdatetime: String?,
    val maximumamount: BigDecimal,
    val minimummount: BigDecimal,
    val subsequenttransferallowed: Boolean,
    val type: Type?
)
