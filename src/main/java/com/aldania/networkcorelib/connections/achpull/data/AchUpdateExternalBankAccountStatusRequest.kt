/*
 * Holds a bank account reference id and the new status text to apply to that external account.
 */
package com.aldania.networkcorelib.connections.achpull.data

data class AchUpdateExternalBankAccountStatusRequest(
    val bankaccountreferenceid: String?,
    val externalBankAccountStatus: String?
)
