/*
 * Inputs the detail view model accepts: loading the given transaction, or cancelling it after the
 * user confirms.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.commonapi.domain.model.account.AccountTransaction

sealed class TransferDetailEvent {
    data class Init(val transaction: AccountTransaction) : TransferDetailEvent()
    object CancelRequested : TransferDetailEvent()
}
