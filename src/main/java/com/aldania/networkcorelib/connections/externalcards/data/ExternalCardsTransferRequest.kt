/*
 * Holds a card transfer for debitTransfer; the amount defaults to BigDecimal 0.00 with scale two,
 * and the strings default to empty.
 */
package com.aldania.networkcorelib.connections.externalcards.data

import java.math.BigDecimal

data class ExternalCardsTransferRequest (
    val cardid: String = "",
    val cvv: String = "",
    val transactionamount: BigDecimal = BigDecimal("0.00"),
    val transfertype: String = "")
