/*
 * Names nine move-money entries, each an optional MoveMoneyItem. Every field defaults to null, so
 * callers can set only the entries they need, and data-class equality compares all nine.
 */
package com.aldania.themelib.model.base

data class MoveMoneyTableItems(
    val deposit: MoveMoneyItem? = null,
    val bankTransfer: MoveMoneyItem? = null,
    val debitCardTransfer: MoveMoneyItem? = null,
    val depositCash: MoveMoneyItem? = null,
    val mobileCheckDeposit: MoveMoneyItem? = null,
    val payOthers: MoveMoneyItem? = null,
    val taxInfo: MoveMoneyItem? = null,
    val atmLocation: MoveMoneyItem? = null,
    val billPay: MoveMoneyItem? = null
)
