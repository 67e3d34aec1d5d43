package com.renmenia.greendotmobilesdk.features.menu.models

/**
 * What the menu shows besides its fixed entries: the inbox's unread count, the checking account
 * number (its last four digits go in the entry's title) and whether the vault and financial health
 * entries are offered.
 */
data class MenuData(
    var inboxUnReadCount: Int? = null,
    var accountNumber: String = "",
    var vaultSavingShow: Boolean = false,
    var financialHealthShow: Boolean = false,
)
