/*
 * Wraps the move-money entries in one nullable field, so it can be built with no arguments.
 */
package com.aldania.themelib.model.base

data class MoveMoneyTable(
    val moveMoneyTableItems: MoveMoneyTableItems? = null
)
