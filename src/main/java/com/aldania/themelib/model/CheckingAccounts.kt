/*
 * Groups the button, images and labels that style a checking-account screen; every property is
 * non-null with no default, so callers must supply all nine.
 */
package com.aldania.themelib.model

import com.aldania.themelib.model.base.Button
import com.aldania.themelib.model.base.Image
import com.aldania.themelib.model.base.Label

data class CheckingAccounts(
    val addMoneyButton: Button,
    val checkcard: Image,
    val lockedCard: Image,
    val chevronDown: Image,
    val chevronRight: Image,
    val availableBalanceLabel: Label,
    val availableBalance: Label,
    val recentTransactions: Label,
    val checkingAccountNumber: Label
)
