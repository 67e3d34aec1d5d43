/*
 * One-time actions for the detail screen: go back after an error, offer a reload, or report a
 * failed cancel with a string resource message.
 */
package com.renmenia.banktransfer.presentation

import androidx.annotation.StringRes

sealed class TransferDetailEffect {
    object ReturnToList : TransferDetailEffect()
    object ShowErrorDialog : TransferDetailEffect()
    data class ShowTransferCancelFailedDialog(@StringRes val message: Int) : TransferDetailEffect()
}
