/*
 * Defines the closed set of one-shot UI commands the bank-transfer screen can be told to carry
 * out: showing loading or error, opening dialogs, dismissing, or closing. Singleton effects carry
 * no data, while each data-class effect carries the string resource ids and values its dialog
 * needs.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.banktransfer.model.BankTransferAccountItem
import com.renmenia.banktransfer.presentation.views.BankTransferConfirmTransferDialog

sealed class BankTransferEffect {
    object ShowLoadingEffect : BankTransferEffect()
    object ShowErrorEffect : BankTransferEffect()

    data class ShowFeatureLimitDialog(val isAchInLimit: Boolean) : BankTransferEffect()

    data class ShowSelectCardDialog(
        val titleRes: Int, val data: List<BankTransferAccountItem>
    ) : BankTransferEffect()

    data class ShowTransferSuccessDialog(val titleRes: Int, val messageRes: Int) :
        BankTransferEffect()

    /**
     * messageArgs may be null; ShowTransferFailAction formats the message with no arguments in
     * that case.
     */
    data class ShowTransferFailDialog(
        val titleRes: Int, val messageRes: Int, val messageArgs: List<String>?
    ) : BankTransferEffect()

    data class ShowConfirmTransferDialog(val confirmData: BankTransferConfirmTransferDialog.BankTransferConfirmData) :
        BankTransferEffect()

    /**
     * These three values are passed unchanged into the ReAuth route by LinkAccountSuccessAction.
     */
    data class ShowRequireAchReAuthDialog(
        val reAuthToken: String, val isMigration: Boolean, val achAccountId: String
    ) : BankTransferEffect()

    object ShowNoticeDialogEffect : BankTransferEffect()
    object DismissEffect : BankTransferEffect()
    object CloseEffect : BankTransferEffect()

}
