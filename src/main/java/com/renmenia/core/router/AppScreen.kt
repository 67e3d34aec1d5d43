package com.renmenia.core.router

/**
 * Screens opened by name through [ArouterNavigator.openScreen].
 */
enum class AppScreen(val route: String) {
    BANK_ACCOUNT("/demandDeposit/DDAActivity"),
}
