/*
 * Lists the user and lifecycle intents the bank-transfer view sends to its view model's
 * handleIntents. Object events carry nothing, while data events carry an amount, a load reason or
 * a selected account.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.banktransfer.model.AccountType
import com.renmenia.core.data.Money

sealed class BankTransferViewEvent {

    object InitEvent : BankTransferViewEvent()
    object BackEvent : BankTransferViewEvent()
    object SubmitEvent : BankTransferViewEvent()
    object RetryEvent : BankTransferViewEvent()
    object RefreshEvent : BankTransferViewEvent()

    data class EditAmountEvent(val amount: Money) : BankTransferViewEvent()
    /**
     * The type tells the handler why a reload happens; LoadAfterTransferAction sends
     * LoadAfterTransfer.
     */
    data class LoadPageEvent(val type: LoadPageType) : BankTransferViewEvent() {
        enum class LoadPageType {
            InitLoad,
            LoadAfterLinkAccount,
            LoadAfterDeleteAccount,
            LoadAfterTransfer
        }
    }
    data class SelectBankAccountEvent(val type: AccountType, val id: String) : BankTransferViewEvent()
}
